// Part of the plain stand-in for the tracker and support-chat SDK (not served by any registry
// here): opening the SDK's support chat screen.
package app.model.theme

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.jaldafen.android.presentation.mvp.conversation.ConversationActivity

object ScreenNavigator {
    /** Shows the SDK's support chat: the user's conversation with the operators. */
    fun openScreen(context: Context) {
        context.startActivity(Intent(context, ConversationActivity::class.java)
            .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
    }
}
