package app.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.message.Message

/**
 * Short messages to the user, and the check that a chat message has something to show.
 */
object MessageUtils {

    @JvmStatic
    fun showError(context: Context, message: String) = showMessage(context, message)

    @JvmStatic
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showMessage(context: Context, @StringRes messageRes: Int) = Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun isEmpty(message: Message?): Boolean = message?.body.isNullOrBlank()
}
