/*
 * Base fragment with the same UI actions as BaseActivity, but it routes dialogs and fragment
 * replacement through its child fragment manager and hands loading to the host activity. Most
 * actions do nothing while the fragment is detached, but hideProgress and the view setup in
 * onViewCreated require an attached activity. A keyboard listener built in onAttach on the
 * activity content view is added in onStart and removed in onStop, so it reports only while the
 * fragment is started. Permission results flow from the activity down through nested fragments.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.common.KeyboardListener
import app.common.KeyboardUtils
import app.main2.WarningDialogFragment
import app.mvp.MvpFragment
import app.mvp.base.ActionView
import app.ui.callback.PermissionResultListener
import app.ui.callback.Validatable
import app.util.MessageUtils
import com.google.android.material.snackbar.Snackbar
import com.daltario.android.App
import com.daltario.android.presentation.auth.AuthActivity
import com.daltario.android.presentation.auth.AuthFlow
import com.selfwork.android.R
import menu.info.InfoDialog

/**
 * Base [Fragment] for controlling UI actions.
 */
abstract class BaseFragment : MvpFragment(), ActionView, Validatable, KeyboardListener,
    PermissionResultListener {

    /**
     * Built on each attach; lateinit holds because onAttach always runs before onStart and onStop.
     */
    private lateinit var keyboardVisibilityListener: ViewTreeObserver.OnGlobalLayoutListener

    /** Content root view: the content frame itself, which exists even while the layout inflates. */
    private val rootView: View get() = activity!!.findViewById<View>(android.R.id.content)

    // region LIFE CYCLE ---------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // rootView needs an attached activity, which onAttach provides here.
        keyboardVisibilityListener = KeyboardUtils.createKeyboardListener(rootView, this)
    }

    override fun onStart() {
        super.onStart()
        registerKeyboardListener()
    }

    override fun onStop() {
        super.onStop()
        unregisterKeyboardListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutResId(), container, false)
    }

    /** @return the layout resource id to inflate. */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
        // btnBack is optional: layouts without it skip the listener, and a click goes through the
        // activity's back handling.
        view.findViewById<View>(R.id.btnBack)?.setOnClickListener { activity?.onBackPressed() }
        onViewsReady()
        KeyboardUtils.installHideKeyboard(activity!!)
    }

    /** Init views after onViewCreated. */
    abstract fun initViews(savedInstanceState: Bundle?)

    /** Tell that views are created. [initViews] is before. */
    open fun onViewsReady() {
    }

    override fun onDestroyView() {
        // Runs before super so subclasses can still reach their views.
        onBeforeDestroyView()
        super.onDestroyView()
    }

    open fun onBeforeDestroyView() {
    }

    /** Subclasses that keep looked-up views drop them here. */
    open fun clearViewCache() {
    }

    fun clearBackStack() {
        // Same queued pop loop as in BaseActivity, on the child manager.
        for (i in 0 until childFragmentManager.backStackEntryCount) {
            childFragmentManager.popBackStack()
        }
    }

    // endregion -----------------------------------------------------------------------------------

    // region KEYBOARD -----------------------------------------------------------------------------

    override fun onKeyboardShown(height: Int) {
    }

    override fun onKeyboardHidden() {
    }

    private fun registerKeyboardListener() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    private fun unregisterKeyboardListener() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    // endregion -----------------------------------------------------------------------------------

    override fun isEnabled(): Boolean {
        // false lets BaseActivity.onBackPressed fall through to normal back behaviour; override to
        // block it.
        return false
    }

    override fun showDialog(titleRes: Int, messageRes: Int) {
        // The child manager ties the dialog to this fragment, so it is destroyed along with it.
        WarningDialogFragment.newInstance(titleRes, messageRes).show(childFragmentManager, "warning_info")
    }

    /**
     * Does nothing when detached or hosted by an activity that is not a BaseActivity.
     */
    override fun setLoading(loading: Boolean) {
        (activity as? BaseActivity)?.setLoading(loading)
    }

    override fun showToast(msg: String) {
        activity?.let { Toast.makeText(it, msg, Toast.LENGTH_LONG).show() }
    }

    override fun showMessageRes(messageRes: Int) {
        activity?.let { Toast.makeText(it, messageRes, Toast.LENGTH_LONG).show() }
    }

    override fun showRange(startKey: Int, endKey: Int) {
        InfoDialog.newInstance(startKey, endKey).show(childFragmentManager, "info")
    }

    override fun dismiss() {
        // Returns without a snackbar when detached.
        val activity = activity ?: return
        val snackbar = Snackbar.make(
            activity.window.decorView.findViewById(android.R.id.content),
            R.string.msg_error_no_internet_connection, Snackbar.LENGTH_LONG
        )
            .setAction(R.string.settings) { openInternetSettingsScreen() }
        snackbar.show()
    }

    fun openInternetSettingsScreen() = startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))

    override fun showError(msg: String) {
        activity?.let { MessageUtils.showError(it, msg) }
    }

    override fun showTitle(titleRes: Int) {
        activity?.let { MessageUtils.showMessage(it, titleRes) }
    }

    override fun hideProgress() {
        // requireContext throws when detached, unlike the other actions here.
        startActivity(
            AuthActivity.createIntent(requireContext(), AuthFlow.LOGIN)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                )
        )
    }

    override fun onPause() {
        super.onPause()
        App.startTimeMillis = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Only stamps the time; the PIN check itself runs in BaseActivity.onResume.
        App.startTimeMillis = System.currentTimeMillis()
    }

    open fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean = true,
        tag: String? = null,
        @IdRes containerId: Int = R.id.fragmentContainer
    ) {
        // With the child manager, containerId must be in this fragment's view hierarchy, by
        // default R.id.fragmentContainer.
        childFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                R.anim.idle,
                R.anim.idle,
                R.anim.idle,
                R.anim.idle
            )
            .replace(
                containerId, fragment
            ).also {
                if (addToBackStack) it.addToBackStack(tag)
            }
            .commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Does not call super; the call goes to the topmost visible child listener, which in a
        // nested BaseFragment passes it one level further down.
        childFragmentManager.fragments.reversed()
            .firstOrNull { it.isVisible && it is PermissionResultListener }
            ?.let { (it as PermissionResultListener).onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * Member extension usable only inside BaseFragment subclasses; each click opens the info
     * dialog for the given range.
     */
    fun View.setOnClickWithArgs(startKey: Int, endKey: Int) {
        setOnClickListener { showRange(startKey, endKey) }
    }

    /** The same, with the view passed in, as the screens that set several links call it. */
    @JvmName("setOnClickWithArgsOf")
    fun setOnClickWithArgs(view: View, startKey: Int, endKey: Int) = view.setOnClickWithArgs(startKey, endKey)
}
