/*
 * Attaches MaskTextWatcher with a Russian phone mask to a bare EditText. It checks how typed text
 * is formatted, which values reach the listener, and what focus shows on an empty field.
 */
package app.common

import android.app.Application
import android.widget.EditText
import mask.MatchMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaskTextWatcherTest {

    private fun phoneField(): Pair<EditText, MutableList<String>> {
        val field = EditText(RuntimeEnvironment.getApplication())
        val values = mutableListOf<String>()
        // In the input-mask syntax each [0] is a required digit and text outside brackets is
        // fixed. The listener records the extracted digits only once every slot is filled, and the
        // trailing lambda does nothing.
        MaskTextWatcher.createDefault(field, "+7 ([000]) [000]-[00]-[00]", emptyList(), MatchMode.PREFIX,
            object : com.redmadrobot.inputmask.MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                    if (maskFilled) values.add(extractedValue)
                }
            }) { _, _ -> }
        return field to values
    }

    @Test
    fun typedDigitsBecomeAFormattedMobileNumber() {
        val (field, values) = phoneField()
        field.setText("9123456789")
        assertEquals("+7 (912) 345-67-89", field.text.toString())
        assertTrue(isMobilePhone(field.text.toString()))
        assertEquals(listOf("9123456789"), values)

        field.setText("+7 (912) 34a5")
        // The letter fits no digit slot and is dropped. The 5 after it fills the next slot, and
        // the fixed dash that follows is appended.
        assertEquals("+7 (912) 345-", field.text.toString())
    }

    @Test
    fun focusOnAnEmptyFieldShowsTheFixedStart() {
        val (field, _) = phoneField()
        field.onFocusChangeListener.onFocusChange(field, true)
        assertEquals("+7 (", field.text.toString())
    }
}
