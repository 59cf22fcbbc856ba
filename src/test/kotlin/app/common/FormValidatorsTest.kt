/*
 * Checks the string validators and formatters on sample inputs: containsDivider, Russian mobile
 * numbers and their normalized form, card numbers, password strength, email and passport formats.
 */
package app.common

import android.app.Application

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormValidatorsTest {

    @Test
    fun innIsCheckedByItsControlDigits() {
        // containsDivider must accept a 10-digit number and a 12-digit one written with dashes. It
        // must reject each of them when its last digit changes, and reject an 8-digit value.
        assertTrue("7707083893".containsDivider("-"))
        assertTrue("5001-0073-2259".containsDivider("-"))
        assertFalse("7707083894".containsDivider("-"))
        assertFalse("500100732250".containsDivider("-"))
        assertFalse("77070838".containsDivider("-"))
        assertEquals("500100732259", "5001-0073 / 2259".stripDashesAndSlashes())
    }

    @Test
    fun onlyAFullRussianMobileNumberPasses() {
        assertTrue(isMobilePhone("+7 (912) 345-67-89"))
        // Only the code 912 passes, not 812. A number two digits short and null also fail, and
        // normalizePhone keeps the leading 7 and all digits.
        assertFalse(isMobilePhone("+7 (812) 345-67-89"))
        assertFalse(isMobilePhone("+7 (912) 345-67"))
        assertFalse(isMobilePhone(null))
        assertEquals("79123456789", normalizePhone("+7 (912) 345-67-89"))
    }

    @Test
    fun cardNumberNeedsSixteenDigitsAndTheLuhnSum() {
        // Luhn sum for 4111111111111111: doubling every second digit from the left gives 8 plus
        // seven 2s, which is 22, and the eight undoubled 1s add 8, for 30. Ending in 2 gives 31,
        // and 15 digits fail on length.
        assertTrue(isValidCardNumber("4111-1111-1111-1111"))
        assertFalse(isValidCardNumber("4111-1111-1111-1112"))
        assertFalse(isValidCardNumber("4111-1111-1111-111"))
    }

    @Test
    fun passwordStrengthGrowsToStrongWithLengthAndAnUppercaseLetter() {
        assertTrue(isStrongPassword("Abcdefgh"))
        assertFalse(isStrongPassword("abcdefgh"))
        assertFalse(isStrongPassword("Abcdefg"))
        // Expected strengths: eight characters with an uppercase letter give 1, four with an
        // uppercase letter give 0.5, eleven lowercase letters give 0.75, and a single space gives
        // 0.
        assertEquals(1f, passwordStrength("Abcdefgh"), 0f)
        assertEquals(0.5f, passwordStrength("Abcd"), 0f)
        assertEquals(0.75f, passwordStrength("abcdefghijk"), 0f)
        assertEquals(0f, passwordStrength(" "), 0f)
    }

    @Test
    fun emailAndPassportFormats() {
        assertTrue("user@mail.ru".isValidEmail())
        assertFalse("user@".isValidEmail())
        assertTrue(isValidPassport("4510 123456"))
        assertFalse(isValidPassport("4510123456"))
    }
}
