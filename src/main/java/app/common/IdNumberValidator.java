/*
 * isValid tries the 10-digit rule, then the 12-digit rule, and each rule first checks the length
 * and that every character is a digit. weightedSum multiplies each digit by its weight, and
 * checkDigit reduces the sum modulo 11 to one digit. A null num throws NullPointerException from
 * length().
 */
package app.common;

import java.util.regex.Pattern;

// 10자리 또는 12자리 숫자열의 가중치 검증 숫자를 확인한다.
public class IdNumberValidator {
  private static Pattern digitsPattern = Pattern.compile("\\d+");
  private static int[] weights10  = new int[]{2,4,10,3,5,9,4,6,8,0};
  private static int[] weights12First  = new int[]{7,2,4,10,3,5,9,4,6,8,0,0};
  private static int[] weights12Second  = new int[]{3,7,2,4,10,3,5,9,4,6,8,0};
  
  /**
   * weights must be at least as long as num. The trailing zero weights keep the check digit itself
   * out of the sum.
   */
  protected static int weightedSum(String num, int[] weights) {
    int total = 0;
    for (int i = 0; i < num.length(); i++) {
      total += Character.getNumericValue(num.charAt(i)) * weights[i];
    }
    return total;
  }
  
  /**
   * A remainder of 10 maps to 0: a sum of 21 gives 21 % 11 = 10, so the check digit is 0.
   */
  protected static int checkDigit(int weightedSum) {
    int remainder = weightedSum % 11;
    if (remainder > 9) {
      return remainder % 10;
    } else {
      return remainder;
    }
  }
  
  public static boolean isValid(String num) {
    return isValid10Digit(num) || isValid12Digit(num);
  }
  
  protected static boolean isDigits(String num) {
    return digitsPattern.matcher(num).matches();  
  }
  
  private static boolean isValid10Digit(String num) {
    if (num.length() == 10 && isDigits(num)) {
      int total = checkDigit(weightedSum(num, weights10));
      return total == Character.getNumericValue(num.charAt(9));
    }
    return false;
  }
  
  private static boolean isValid12Digit(String num) {
    if (num.length() == 12 && isDigits(num)) {
      int total = checkDigit(weightedSum(num, weights12First));
      // The first check digit, at index 10, uses weights that skip both check positions. The
      // second, at index 11, also weighs the first check digit by 8.
      int total2 = checkDigit(weightedSum(num, weights12Second));
      return (total == Character.getNumericValue(num.charAt(10)))
          && (total2 == Character.getNumericValue(num.charAt(11)));
    }
    return false;
  }
}
