/*
 * Drives a login screen in which every phone and password edit is pushed to LoginPresenter, and
 * the presenter answers through the LoginView methods to toggle the submit button, the phone
 * validation mark and the loading state. The phone field is wrapped by a masked-input listener
 * whose afterTextChanged hook forwards the formatted text. Navigation results go to the host's
 * callbacks object, and entry and exit animations run on the toolbar and the sliding container's
 * children. Views are found through a per-id cache that is emptied in onDestroyView, so lookups
 * are tied to the current view hierarchy.
 */
package app.auth7

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.animation.fadeInFromAlpha
import app.animation.fadeOutToVisibility
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.auth6.BaseAuthFragment
import app.common.KeyboardUtils
import app.common.setOnTextChanged
import app.config.ViewIds
import com.redmadrobot.inputmask.MaskedTextChangedListener
import mask.MatchMode as AffinityCalculationStrategy
import com.daltario.android.presentation.auth.AuthFlow
import com.daltario.android.widgets.CustomEditText
import com.daltario.android.widgets.ValidationMark
import com.selfwork.android.R
import moxy.presenter.InjectPresenter

class LoginFragment : BaseAuthFragment(), LoginView {

    /**
     * Filled in by Moxy from the annotation; initViews and the phone watcher call it, so it has to
     * exist before views are set up.
     */
    @InjectPresenter
    lateinit var presenter: LoginPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_auth_login

    /**
     * Holds only views of the current hierarchy, keyed by view id; stale entries would point at
     * destroyed views, hence the clear in onDestroyView.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun initViews(savedInstanceState: Bundle?) {
        setupPhoneInput()

        findViewCached<CustomEditText>(ViewIds.etPassword)
            .setOnTextChanged {
                presenter.onPasswordChanged(it)
            }

        findViewCached<Button>(ViewIds.btnLogin).setOnClickListener(::onSubmitClick)
        // The back text is wired to onClearPasswordClick, which navigates back and then empties
        // the password.
        findViewCached<TextView>(ViewIds.tvBack).setOnClickListener(::onClearPasswordClick)
    }

    private fun setupPhoneInput() {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current field text, so the presenter's phone value is replaced
                // on every edit rather than built up.
                presenter.onPhoneChanged(findViewCached<CustomEditText>(ViewIds.etPhoneNumber).text.toString())
            }

        }

        // Installs the mask on the phone field with no extra formats or custom notations and the
        // prefix strategy. The watcher is handed to the mask listener, so presenter updates follow
        // the text the mask produces.
        MaskedTextChangedListener.installOn(
            findViewCached<CustomEditText>(ViewIds.etPhoneNumber),
            "+7 ([000]) [000]-[00]-[00]",
            emptyList(),
            emptyList(),
            AffinityCalculationStrategy.PREFIX,
            true,
            true,
            textWatcher
        )
    }

    private fun onSubmitClick(v: View) {
        // The keyboard is hidden before the request starts; setLoading then disables the button
        // while it runs.
        KeyboardUtils.hideKeyboard(activity)
        presenter.onSubmit()
    }

    private fun onClearPasswordClick(v: View) {
        KeyboardUtils.hideKeyboard(activity)
        presenter.navigateBack()
        // The field is emptied only after navigateBack has been requested.
        findViewCached<CustomEditText>(ViewIds.etPassword).setText("")
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        findViewCached<Button>(ViewIds.btnLogin).isEnabled = enabled
    }

    override fun openCodeScreen(phone: String, pinId: Long, clientId: Long, password: String, resendTime: Long) {
        // Passes all values on unchanged, tagged with AuthFlow.LOGIN; nothing happens when
        // callbacks is null.
        callbacks?.onPaymentAttempt(phone, pinId, clientId, password, resendTime, AuthFlow.LOGIN)
    }

    override fun onViewsReady() {
        // The toolbar fades in from alpha 0 over 300 ms, and the container's children then fade in
        // one after another with the same duration.
        findViewCached<FrameLayout>(ViewIds.toolbar)
            .fadeInFromAlpha(0f, 300L)

        findViewCached<LinearLayout>(ViewIds.slidingContainer)
            .children
            .fadeInSequence(
                duration = 300L
            )
    }

    override fun onBeforeDestroyView() {
        // Exit animations mirror onViewsReady on the same two views.
        findViewCached<FrameLayout>(ViewIds.toolbar)
            .fadeOutToVisibility()

        findViewCached<LinearLayout>(ViewIds.slidingContainer)
            .children
            .fadeOutSequence()
    }

    override fun navigateToNext() {
        callbacks?.onProfileLoaded(AuthFlow.LOGIN)
    }

    override fun goBack() {
        callbacks?.onContinue()
    }

    override fun setPhoneValid(valid: Boolean) {
        if (valid) findViewCached<ValidationMark>(ViewIds.validationMark).show()
        else findViewCached<ValidationMark>(ViewIds.validationMark).hide()
    }

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
        // Keeps the login button unusable while a request is in flight.
        findViewCached<Button>(ViewIds.btnLogin).isEnabled = !loading
    }

    override fun isEnabled(): Boolean {
        callbacks?.onLogout()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops references to the destroyed views, so a recreated view gets
        // fresh lookups.
        viewCache.clear()
    }

    // Looks the view up once and caches it until the view is destroyed; null when there is no view
    private fun <T : View?> findViewCached(id: Int): T {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        // The cast is unchecked, so the type argument at each call site has to match the view
        // declared under that id.
        @Suppress("UNCHECKED_CAST")
        return cachedView as T
    }

}
