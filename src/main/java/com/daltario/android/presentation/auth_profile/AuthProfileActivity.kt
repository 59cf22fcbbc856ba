/*
 * Hosts the profile-authorization screens: the presenter calls the view methods, which swap
 * fragments in the container and mostly clear the back stack first so the new screen becomes the
 * root. Every fragment swap and back press expands the app bar first. Three presenter calls pick
 * the header icon through setCurrentIcon. The app-bar offset listener fades and shrinks whichever
 * icon is current and bends the header arc. The two share currentIcon and iconAnimating.
 */
package com.daltario.android.presentation.auth_profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.animation.popInWithSlide
import app.animation.slideOutAndHide
import app.authprofile.ClientStatusPresenter
import app.authprofile.ClientStatusView
import app.authprofile.FillingView
import app.base.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.selfwork.android.R
import app.common.hide
import app.common.show
import app.auth2.AuthProfileErrorFragment
import app.profile.auth.AuthProfileFragment
import app.profile.enter.EnterProfileFragment
import kotlinx.android.synthetic.main.activity_auth_profile_receiving.*
import app.logging.Logger
import moxy.presenter.InjectPresenter
import app.auth3.AuthProfileSendingFragment
import auth.success.AuthProfileSuccessFragment
import kotlin.math.abs
import kotlin.math.max

class AuthProfileActivity : BaseActivity(), ClientStatusView, FillingView {

    @InjectPresenter
    lateinit var presenter: ClientStatusPresenter

    override fun getLayoutResId() = R.layout.activity_auth_profile_receiving

    /**
     * True while an icon swap animates; the scroll listener then leaves alpha and scale alone so
     * it does not fight the slide and pop animations.
     */
    private var iconAnimating = false

   private  lateinit var currentIcon: View



    /**
     * Does nothing when the icon is already current. Otherwise it slides the old icon out, pops
     * the new one in once that ends, and only then clears iconAnimating. currentIcon switches at
     * once, so later scroll updates target the new icon.
     */
    private fun setCurrentIcon(newIcon: View) {
        if (currentIcon!= newIcon) {
            iconAnimating = true

            // Скрываем текущую иконку
            currentIcon!!.slideOutAndHide {
                // После скрытия, показываем новую иконку с анимацией
                newIcon.popInWithSlide {
                    iconAnimating = false
                }
            }

            currentIcon = newIcon
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must run before setupAppBarListener, since the listener reads the lateinit currentIcon.
        currentIcon = icon

        setupAppBarListener()

        btnBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Hides the back button; onBackPressed2 shows it again.
     */
    override fun hideKeyboard() {
        btnBack.hide()
    }

    override fun onBackPressed2() {
        btnBack.show()
    }

    override fun showTitle2(titleRes: Int) {
        tvTitle.setText(titleRes)
    }

    private fun collapseAppBar() {
        appBarLayout.setExpanded(true)
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String?, requestCode: Int) {
        collapseAppBar()
        super.replaceFragment(fragment, addToBackStack, tag, requestCode)
    }

    override fun onBackPressed() {
        collapseAppBar()
        super.onBackPressed()
    }

    /**
     * Goes through showRetry to showSuccess, so it ends on the success screen with a cleared back
     * stack.
     */
    override fun navigateToMain() {
        showRetry()
    }

    override fun showContent() {
        clearBackStack()
        replaceFragment(AuthProfileSendingFragment(), false)
    }

    fun showSuccess() {
        clearBackStack()
        replaceFragment(AuthProfileSuccessFragment(), false)
    }

    override fun showRetry() {
        showSuccess()
    }

    override fun showError(error: String) {
        clearBackStack()
        replaceFragment(AuthProfileErrorFragment.newInstance(error), false)
    }

    fun restartFilling() {
        showFillingForm(false)
    }

    /**
     * When the form is not added to the back stack, the stack is cleared so the form becomes the
     * root; otherwise Back returns to the previous screen.
     */
    fun showFillingForm(addToBackStack: Boolean) {
        if (!addToBackStack) {
            clearBackStack()
        }
        replaceFragment(AuthProfileFragment(), addToBackStack)
    }

    override fun showError() {
        setCurrentIcon(icon)
    }

    override fun hideBanner() {
        setCurrentIcon(iconError)
    }

    override fun showProgress() {
        setCurrentIcon(iconSuccess)
    }

    override fun showNextStep() {
        collapseAppBar()
    }

    override fun showMessage(message: String) = showError(message)

    override fun toFilling(isFilling: Boolean) = showFillingForm(isFilling)

    /** A request is being checked: the waiting screen. */
    override fun showEntranceBlocked() = showContent()

    /** Not identified yet: the questionnaire's intro, whose Continue opens the form. */
    override fun showClientInfoError() = replaceFragment(EnterProfileFragment(), false)

    /**
     * Updates the header arc and fades and scales the current icon while the app bar scrolls.
     */
    private fun setupAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            Logger.debug("fraction=${max(0f, headerUnderlay.arcHeight - abs(offset))/headerUnderlay.arcHeight}  offset=$offset")
            // Offset is 0 when the bar is fully expanded and negative while it collapses; only a
            // third of it bends the arc. Example: arcHeight 90, offset -90 gives (90 - 30) / 90 ≈
            // 0.67.
            headerUnderlay.arcFraction = (headerUnderlay.arcHeight-abs(offset)/3f)/ headerUnderlay.arcHeight

            // Плавное исчезновение
            val alpha = (1f - (abs(offset).toFloat() / appBarLayout.totalScrollRange.coerceAtLeast(1) * 2.2f)).coerceIn(0f, 1f)

            // Плавное масштабирование
            val scale = 0.3f + (alpha * 0.7f) // 1 -> 1.0, 0 -> 0.3
            // Alpha falls 2.2 times faster than the scrolled share, with the range forced to at
            // least 1 to avoid dividing by zero. Example: range 200, offset -50 gives alpha 1 -
            // 0.25 × 2.2 = 0.45 and scale 0.3 + 0.45 × 0.7 ≈ 0.62. From offset -91 on, alpha is 0
            // and scale is 0.3.
            if (!iconAnimating) {
                currentIcon.alpha = alpha
                currentIcon.scaleX = scale
                currentIcon.scaleY = scale
            }




        })


    }
}
