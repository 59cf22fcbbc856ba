/*
 * Base fragment that stores its host as callbacks when the host implements FillingView; otherwise
 * callbacks stays null.
 */
package app.authprofile

import android.content.Context
import app.base.BaseFragment

abstract class AuthFragment : BaseFragment() {

    var callbacks: FillingView? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FillingView) {
            callbacks = context
        }
    }
}
