package math.galois;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 *
 * <p>Throughout this package, elements of the GF are represented as an {@code int}
 * for convenience and speed (but at the cost of memory).</p>
 */
public final class GaloisField {

  /**
   * FIELD_64 and FIELD_256 are the only fields kept in statics. FIELD_256 uses generator base 0,
   * and every other field built here uses 1.
   */
  public final static GaloisField FIELD_64;
  public final static GaloisField FIELD_256;

  static {
    new GaloisField(0x1069, 4096, 1);
    new GaloisField(0x409, 1024, 1);
    FIELD_64 = new GaloisField(0x43, 64, 1); // x^6 + x + 1
    new GaloisField(0x13, 16, 1);
    FIELD_256 = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
    new GaloisField(0x12D, 256, 1);
  }

  private final int[] expTable;
  private final int[] logTable;
  private final GaloisPoly zero;

  private final int primitive;
  private final int size;
  private final int firstRoot;

  /**
   * Create a representation of GF(size) using the given primitive polynomial.
   *
   * @param primitive irreducible polynomial whose coefficients are represented by
   *  the bits of an int, where the least-significant bit represents the constant
   *  coefficient
   * @param size the size of the field
   * @param b the factor b in the generator polynomial can be 0- or 1-based
   *  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2*t-1))).
   */
  public GaloisField(int primitive, int size, int b) {
    firstRoot = b;
    this.primitive = primitive;
    this.size = size;

    expTable = new int[size];
    logTable = new int[size];

    // Builds alpha^i by repeated doubling. When the value reaches size, XOR with primitive removes
    // the overflow bit, and the mask keeps the result below size. For GF(16) with 0x13 the table
    // runs 1, 2, 4, 8, and then 16 ^ 0x13 = 3.
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
      if (x >= size) {
        x ^= primitive;
        x &= size - 1;
      }
    }

    // This stops at size - 2 because expTable[size - 1] cycles back to 1. Including it would
    // overwrite logTable[1] = 0 with size - 1. logTable[0] is never set, and log(0) rejects it.
    for (int i = 0; i < size - 1; i++) {
      logTable[expTable[i]] = i;
    }

    zero = new GaloisPoly(this, new int[]{ 0 });
    new GaloisPoly(this, new int[]{ 1 });
  }

  GaloisPoly getZero() {
    return zero;
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  GaloisPoly buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    // A zero coefficient returns the shared zero polynomial rather than a degree-sized array of
    // zeros.
    if (coefficient == 0) {
      return zero;
    }
    // The coefficient sits at index 0, and the other degree entries stay 0.
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new GaloisPoly(this, coefficients);
  }

  /**
   * In characteristic 2, addition and subtraction are the same XOR.
   */
  static int addOrSubtract(int a, int b) {
    return a ^ b;
  }

  /**
   * @return 2 to the power of a in GF(size)
   */
  int exp(int a) {
    // There is no range check, so a must lie in 0..size-1.
    return expTable[a];
  }

  public int getGeneratorBase() {
    return firstRoot;
  }

  /**
   * @return base 2 log of a in GF(size)
   */
  int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * @return multiplicative inverse of a
   */
  int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // a^-1 = alpha^(size - 1 - log a). For a = 1 this reads expTable[size - 1], which has wrapped
    // back to 1.
    return expTable[size - logTable[a] - 1];
  }

  /**
   * @return product of a and b in GF(size)
   */
  int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Log sums reach at most 2 * (size - 2), so reducing mod size - 1 keeps the index in range. In
    // GF(16), logs 10 and 9 give 19 % 15 = 4.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  @Override
  public String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }

}
