/*
 * Shows the error step of profile setup. newInstance stores the message in the arguments bundle,
 * and initViews reads it back into the error text and wires the retry button to the host
 * callbacks. Once views are ready, it adjusts the host's banner, title and keyboard and fades in
 * the sliding container's children. Before the view is destroyed it fades them out.
 */
package app.auth2

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.authprofile.AuthFragment
import androidx.core.view.children
import com.selfwork.android.R

internal class AuthProfileErrorFragment : AuthFragment(), AuthProfileErrorView {

    private val layoutId = R.layout.fragment_auth_profile_receiving_error

    override fun getLayoutResId(): Int {
        return layoutId;
    }

    override fun initViews(savedInstanceState: Bundle?) {

        // A non-String value throws here. A missing argument passes this check, but the cast below
        // then fails because String is non-null, so newInstance is the only supported way to build
        // this fragment.
        val value = arguments?.get(ARG_ERROR)
        if (value != null && value !is String)
            throw ClassCastException("Property $ARG_ERROR has different class type")
        val error = value as String

        // If the message is blank, the layout's own default text stays in place.
        if (!error.isBlank())
            view!!.findViewById<TextView>(R.id.error_text).text = error

        // Retry goes through the host callbacks; if no callbacks are attached, the click does
        // nothing.
        view!!.findViewById<Button>(R.id.retry_button)
                .setOnClickListener { callbacks?.toFilling(false) }
    }

    override fun onViewsReady() {
        super.onViewsReady()

        callbacks?.hideBanner()
        callbacks?.showTitle2(R.string.auth_profile_title_error)
        callbacks?.hideKeyboard()

        val slidingContainer = view!!.findViewById<LinearLayout>(R.id.slidingContainer)
        slidingContainer.children.fadeInSequence(duration = 400)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()

        val slidingContainer = view!!.findViewById<LinearLayout>(R.id.slidingContainer)
        slidingContainer.children.animateStaggeredFadeOut()
    }

    companion object {

        private const val ARG_ERROR = "error"

        fun newInstance(error: String): AuthProfileErrorFragment {
            val fragment = AuthProfileErrorFragment()
            val arguments = Bundle()
            arguments.putString(ARG_ERROR, error)
            fragment.arguments = arguments
            return fragment
        }
    }
}
