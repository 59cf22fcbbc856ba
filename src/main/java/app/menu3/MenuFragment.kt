/*
 * Hosts a menu screen that swaps child fragments into a container and starts activities when
 * AvatarPresenter calls it through the MenuRouter and AvatarView interfaces. initViews injects
 * dependencies, then wires the header buttons to the presenter and installs an app bar listener.
 * On each scroll offset, that listener shrinks the arc header and fades and scales the avatar
 * container, gated by the isAvatarVisible flag that the show and hide methods toggle. Every
 * fragment swap made through this class first scrolls to the top and expands the app bar. An
 * avatar picked through avatarManager comes back in onActivityResult and goes on to
 * presenter::onAvatarPicked.
 */
package app.menu3

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.account2.NewAccountFragment
import app.animation.buildFadeInAnimator
import app.animation.buildFadeOutAnimator
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.auth.CertificateFragment
import app.base.BaseFragment
import app.common.AvatarManager
import app.common.dp
import app.common.hide
import app.common.loadImageWithPlaceholder
import app.common.showOrSetVisibility
import app.common.show
import app.identification.ui.IdentificationMenuFragment
import app.login2.ChangeEmailFragment
import app.logging.Logger
import app.phone.DeleteWalletConfirmFragment
import app.profile.SettingsFragment
import app.smsverification.ChangePhoneFragment
import app.codeconfirm.PinCodeChangeFragment
import app.ui.callback.Validatable
import app.userinfo.PersonalDataFragment
import app.wallet.close.CloseWalletFragment
import app.withdrawal.WithdrawalReminderFragment
import account.settings.ProfileFragment
import accounttype.AccountTypeInfoFragment
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.App
import com.daltario.android.presentation.menu.close_wallet.finish_screen.CloseWalletSuccessActivity
import com.daltario.android.presentation.partnership.card.CardWrapperActivity
import com.daltario.android.presentation.partnership.partner.PartnerActivity
import com.daltario.android.presentation.splash.SplashActivity
import com.daltario.android.presentation.transfers.TransfersActivity
import com.selfwork.android.R
import app.status2.SelfworkStatusDialog as EmploymentStatusDialog
import java.io.File
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.android.synthetic.main.dialog_avatar_menu.view.*
import kotlinx.android.synthetic.main.fragment_menu.*
import login.PartnershipFragment
import taltalia.TaltaLiaFragment

class MenuFragment : BaseFragment(), MenuRouter, AvatarView {

    companion object {
        /**
         * The key is stored under "action_key", which createPresenter reads back, so both places
         * must use the same name.
         */
        fun newInstance(key: String): MenuFragment {
            return MenuFragment().apply {
                arguments = bundleOf("action_key" to key)
            }
        }
    }

    @Inject
    lateinit var presenter: AvatarPresenter

    @Inject
    lateinit var avatarManager: AvatarManager

    /**
     * Read on every app bar offset callback. When false, the avatar container stays fully
     * transparent whatever the scroll. showMenuPanel and setPageIndex set it to true; hideToolbar
     * and hideHeaderIcon set it to false.
     */
    private var isAvatarVisible = true

    override fun getLayoutResId() = R.layout.fragment_menu

    override fun initViews(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit presenter and avatarManager are set before any
        // click listener below can reach them.
        App.appComponent.inject(this)
        setupAppBarListener()

        ivAvatarControl.setOnClickListener { presenter.refreshAvatarState() }
        // The Boolean result is ignored here: the call only lets a visible child consume the press
        // or pops the child back stack.
        btnBack.setOnClickListener { isEnabled() }
        btnLogout.setOnClickListener { presenter.showChooserDialog() }
        btnClose.setOnClickListener { presenter.closeScreen() }
    }

    private fun setupAppBarListener() {
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->

            val arcHeight = arcHeader.arcHeight
            // This fraction is only logged. The arc uses the different formula on the next line.
            Logger.log("fraction=${(arcHeight  - abs(offset) ).coerceAtLeast(0f) / arcHeight}  offset=$offset")

            // The offset is divided by 3, so the arc collapses at a third of the scroll speed:
            // arcHeight 300 and offset -150 give (300 - 50) / 300 ≈ 0.83.
            arcHeader.setArcFraction((arcHeight - abs(offset) / 3f)/arcHeight)
            // The range is forced to at least 1 so it is never zero. Alpha hits 0 after 1/2.2 of
            // the range: range 440 and offset -100 give 1 - 100/440 × 2.2 = 0.5.
            val alpha = (1f - abs(offset).toFloat() / appBar.totalScrollRange.coerceAtLeast(1) * 2.2f).coerceIn(0f, 1f)
            // Maps alpha 0..1 linearly onto scale 0.3..1, so alpha 0.5 gives 0.65.
            val scale = 0.3f + alpha * (1f - 0.3f)

            val avatarContainer = avatarContainer
            if(isAvatarVisible){
                avatarContainer.alpha = alpha
                avatarContainer.scaleX = scale
                avatarContainer.scaleY = scale
            }else{
                 avatarContainer.alpha = 0f
            }
        })
    }

    override fun showMenuPanel() {
        isAvatarVisible = true

        avatar.buildFadeInAnimator()

        // Moves btnClose back to its rest position at full opacity, reversing the offset and fade
        // from hideToolbar.
        btnClose.animate().translationY(  0f)
            .translationX(  0f).alpha(1f)
            .setDuration(200L)
            .start()

    }
    override fun showAvatar( avatarFile: File?) {
        // When avatarFile is null, the interpolated path becomes the literal "file:null".
        avatar.loadImageWithPlaceholder("file:${avatarFile?.absolutePath }", R.drawable.fiz_avatar_placeholder)
    }
    override fun openAvatarPicker() {
        avatarManager.pickAvatar(this, )
    }

    override fun setPageIndex(position: Int) {
        isAvatarVisible = true

        // position is passed directly as a drawable resource id.
        ivIcon.setImageResource(position)
        // Elevation is reset to 0 first, so the container can be raised to 12dp after the 500 ms
        // delay below.
        ivIcon.translationZ = 0f

        ivIcon.buildFadeInAnimator(duration = 200)

        iconContainer.animate().translationZ(12.dp.toFloat())
            .setDuration(100L)
            .setStartDelay(500L)
            .start()
    }

    override fun showHomeButton() {
        // Progress is zeroed before hiding, so the next show starts from a clean state.
        sendingIndicator.progress = 0f
        sendingIndicator.hide()
    }

    override fun hideLoading() {
        // A small initial progress is set before spinning, so the indicator is visible at once.
        sendingIndicator.progress = 0.15f
        sendingIndicator.spin()
        sendingIndicator.show()
    }

    override fun setHeaderEnabled(isVisible: Boolean) {
        errorView.showOrSetVisibility(isVisible)
    }

    override fun hideToolbar() {
        isAvatarVisible = false
        avatar.buildFadeOutAnimator()
        btnClose.animate().translationY( (-40).dp.toFloat())
            .translationX( (-30).dp.toFloat()).alpha(0.0f)
            .setDuration(200L)
            .start()
    }

    override fun showToolbar() {
        btnBack.show()
    }

    override fun goBack() {
        replaceFragment(ProfileFragment())
    }

    // A visible child fragment gets the back press first, then the child back stack is popped.
    override fun isEnabled(): Boolean {
        // Only visible Validatable children are asked, and the search stops at the first one that
        // returns true.
        val any = childFragmentManager.fragments.firstOrNull {
            it.isVisible && it is Validatable && it.isEnabled()
        }
        // The pop runs only when no child consumed the press, and it returns false if the child
        // back stack is empty.
        return any != null || childFragmentManager.popBackStackImmediate()
    }

    override fun hideLogs() {
        replaceFragment(PinCodeChangeFragment())
    }

    override fun hideHelp() {
        replaceFragment(NewAccountFragment())
    }

    override fun hideAccount() {
        btnLogout.show()
    }

    override fun hideContent() {
        // The children of scrollView are faded out in sequence; onViewsReady fades them back in
        // with a 200 ms step.
        scrollView.children.fadeOutSequence()
    }

    override fun onViewsReady() {
        scrollView.children.fadeInSequence(200L)
    }

    override fun expandHeader() {
        btnLogout.hide()
    }

    override fun hideHeaderIcon(onAnimateEnd: () -> Unit) {
        isAvatarVisible = false
        // onAnimateEnd runs only in withEndAction, after the 300 ms delay and the 100 ms move, not
        // when this method returns.
        ivIcon.animate()
            .translationZ(-100f)
            .setDuration(100L)
            .setStartDelay(300L)
            .withEndAction {
                onAnimateEnd()
            }
            .start()

            ivIcon.buildFadeOutAnimator()


        // The container's elevation drops at once, while the icon itself is still animating.
        iconContainer.translationZ = 0f
    }

    override fun hideProfileSheet() {
        startActivity(Intent(requireContext(), CloseWalletSuccessActivity::class.java))
        // The success activity starts first, then finishAffinity closes this activity and those
        // below it in the task.
        requireActivity().finishAffinity()
    }

    override fun setTimestamp(duration: Long) {
        startActivity(CardWrapperActivity.createIntent(requireContext(),
            duration, "action_edit_card"
        ))
    }

    override fun setTitle2(title: String) {
        this.title.text = title
    }

    override fun setActionKey(actionKey: String) {
        // Keys other than the two listed leave the container as it is. Both targets skip the back
        // stack, so they become the root child.
        when (actionKey) {
            "action_main_menu" -> replaceFragment(app.menu2.MenuFragment(), addToBackStack = false)

            "action_identification" -> replaceFragment(IdentificationMenuFragment(), addToBackStack = false)

        }
    }

    override fun setDuration2(duration: Long) {
        startActivity( PartnerActivity.createIntent(requireContext(),   duration))
    }

    override fun openLogs() {
        replaceFragment(CertificateFragment())
    }

    override fun openSettings() {
        replaceFragment(WithdrawalReminderFragment())
    }

    override fun openAccount() {
        replaceFragment(SettingsFragment())
    }

    override fun openAbout() {
        replaceFragment(ChangePhoneFragment())
    }

    override fun openPrivacy() {
        replaceFragment(CloseWalletFragment())
    }

    override fun showHelp() {
        replaceFragment(PersonalDataFragment())
    }

    override fun showNotifications() {
        replaceFragment(TaltaLiaFragment())
    }

    override fun showProfileSheet() {
        replaceFragment(ChangeEmailFragment( ))
    }
    override fun closeEditor() {
         EmploymentStatusDialog().show(childFragmentManager, null)
    }

    override fun hideSlidingPanel() {
        ivAvatarControl.buildFadeOutAnimator()
    }

    override fun showSlidingPanel() {
        ivAvatarControl. buildFadeInAnimator()


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // avatarManager sees every result first; the request code check below runs regardless of
        // what it did.
        avatarManager.onActivityResult(requestCode, resultCode, data, requireActivity(), presenter::onAvatarPicked)
        // 32551 is the request code that showAbout uses for TransfersActivity. When that activity
        // returns, the back stack is cleared and CloseWalletFragment is shown through openPrivacy.
        if (requestCode == 32551) {
            clearBackStack()
            openPrivacy()
        }
    }

    override fun hideNotifications() {
        replaceFragment(PartnershipFragment.newInstance( ))
    }

    override fun showAbout() {
        startActivityForResult(TransfersActivity.createIntent(requireContext(),    "action_type_withdrawal_remainder"), 32551)
    }

    override fun showChooserDialog() {
        // Only the positive button reaches the presenter. The negative button has no listener and
        // simply dismisses the dialog.
        with(AlertDialog.Builder(requireContext())) {
            this.setTitle(R.string.title_logout)
            setMessage(R.string.message_logout_confirmation)
            setPositiveButton(R.string.btn_yes) { _, _ ->
                presenter.ensureAuthorized()
            }
            setNegativeButton(R.string.btn_no, null)
            show()
        }
    }

    override fun showLoading() {
        // The child stack is emptied before the activity handles back, so no child fragment
        // intercepts it.
        clearBackStack()
        requireActivity().onBackPressed()
    }

    @SuppressLint("InflateParams")
    override fun setAvatarVisible( avatar: Boolean) {
        // Inflated with no parent because it becomes the dialog's content; this is why the lint
        // check is suppressed.
        val dialogView = View.inflate(requireContext(), R.layout.dialog_avatar_menu, null)
        // Without an avatar, the gallery item is relabelled as "add" and the delete option is
        // hidden.
        if (!avatar) {
            dialogView.itemGallery.text = getString(R.string.label_add_avatar)
            dialogView.itemDelete.hide()
        }
        // with returns the builder from setView, so show() is called on the builder and returns
        // the dialog.
        val dialog = with(AlertDialog.Builder(requireContext())) {
            setView(dialogView)
        }.show()
        // The listeners are set after show() because each one needs the dialog reference to
        // dismiss it.
        dialogView.itemGallery.setOnClickListener {
            presenter.showAvatarPicker()
            dialog.dismiss()
        }
        dialogView.itemDelete.setOnClickListener {
            presenter.requestAvatarUpdates()
            dialog.dismiss()
        }
    }

    override fun showMessage(code: String) {
        replaceFragment(AccountTypeInfoFragment.create(code))
    }

    override fun setUserId(userId: Long) {
        startActivity(CardWrapperActivity.createIntent(requireContext(), userId, "action_start_cooperation"))
    }

    fun createPresenter(): AvatarPresenter {
        val actionKey = arguments?.get("action_key")
        // A value that is present but not a String throws a ClassCastException with a message
        // naming the property.
        if (actionKey != null && actionKey !is String) {
            throw ClassCastException("Property action_key has different class type")
        }
        return AvatarPresenter(actionKey as String)
    }

    override fun reloadScreen() {
        replaceFragment(DeleteWalletConfirmFragment())
    }

    override fun toAuth() {
        clearBackStack()
        // The task flags start the splash screen in a fresh task, and the current activity is also
        // finished.
        startActivity(Intent(requireContext(), SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        requireActivity().finish()
    }

    override fun replaceFragment(
        fragment: Fragment,
        addToBackStack: Boolean ,
        tag: String?,
        containerId: Int
    ){
        // The scroll reset comes before the swap, so the new child appears at the top with the app
        // bar fully expanded.
        resetScroll()
        super.replaceFragment(fragment,addToBackStack,tag ,containerId)
    }
    private fun resetScroll() {
        scrollView.scrollTo(0, 0)
        appBar.setExpanded(true)
    }

    override fun onDestroyView() {
        // Only delegates to the base class.
        super.onDestroyView()
    }

}
