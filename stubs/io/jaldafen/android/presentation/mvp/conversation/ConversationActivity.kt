// Stands for the chat SDK's own support screen (the SDK is not served by any registry here), which
// ScreenNavigator.openScreen starts from anywhere in the app: the conversation screen on its own.
package io.jaldafen.android.presentation.mvp.conversation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ConversationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ConversationFragment()).commit()
        }
    }
}
