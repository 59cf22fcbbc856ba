/*
 * Validates form input with stateless string checks. Card numbers are checked by length and the
 * Luhn checksum, and emails by the platform pattern. Passports and mobile phones are checked
 * against fixed layouts, and passwords by length and an uppercase letter, which passwordStrength
 * also grades partially.
 */
package app.common

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import java.util.regex.Pattern
import kotlin.math.min

private val cardDatePattern = Pattern.compile("([0-9]{4}) / ([0-9]{4}) / ([0-9]{4})")

fun isValidCardNumber(value: String): Boolean {
    val cardClean = value.stripDashes()
    // Dashes are removed first, so "1234-5678-9012-3456" counts as 16 characters and passes this
    // length check.
    if (cardClean.length != 16)
        return false

    val digits = cardClean.chars().map { Character.getNumericValue(it) }.toArray().toMutableList()

    // Luhn checksum: double every second digit counting from the right
    for (i in digits.size - 2 downTo 0 step 2) {
        var d = digits[i]
        d *= 2
        // A doubled digit above 9 is reduced to the sum of its digits: 7 doubled is 14, and 14 %
        // 10 + 1 gives 5.
        if (d > 9) {
            d %= 10
            d += 1
        }
        digits[i] = d
    }

    val sum = digits.sum()
    return sum % 10 == 0
}

fun String?.isValidEmail() =
        if (this == null) false
        else if (this.isBlank()) false
        else Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.containsDivider(divider: String = " / ") = IdNumberValidator.isValid(this.stripDashesAndSlashes())

fun isValidPassport(value: String): Boolean {
    return Pattern.compile("([0-9]{4}) ([0-9]{6})")
            .matcher(value)
            .matches()
}

private val uppercaseRegex = Regex("[A-Z]")
fun isStrongPassword(value: String?) =
        if (value == null) {
            false
        } else {
            if (value.isBlank()) {
                false
            } else {
                value.trim().contains(uppercaseRegex) && value.trim().length >= 8
            }
        }

fun isMobilePhone(value: String?) =
        if (value == null) {
            false
        } else {
            if (value.isBlank()) {
                false
            } else {
                // Accepts only the masked form "+7 (9XX) XXX-XX-XX", which is exactly 18
                // characters long.
                value.length == 18 && value.startsWith("+7 (9")
            }
        }

fun String.stripDashes() = this.replace("-", "")

fun String.stripDashesAndSlashes() = this.stripDashes().replace(" / ", "")

fun normalizePhone(value: String) = PhoneNumberUtils.normalizeNumber(value).replace("+", "")

// Fraction in [0.0..1.0]
fun passwordStrength(value: String?): Float {
    return when {
        isStrongPassword(value) -> 1f
        value == null -> 0f
        value.isBlank() -> 0f
        // Below the strong rule the score grows with length, so "Abcd" gives 0.5, while text
        // without a capital never passes 0.75, so "abcdef" gives 0.75.
        value.contains(uppercaseRegex) -> min(1f, (value.length / 8f))
        else -> min(0.75f, (value.length / 8f))
    }
}
