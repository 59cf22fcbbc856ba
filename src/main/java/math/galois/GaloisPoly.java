package math.galois;

/**
 * A polynomial whose coefficients are elements of a GaloisField, highest degree first.
 */
final class GaloisPoly {
  private final GaloisField field;
  private final int[] coefficients;

  GaloisPoly(GaloisField field, int[] coefficients) {
    this.field = field;
    this.coefficients = coefficients;
  }
}
