/*
 * Hosts the card add and edit fragments under a collapsing header that shows an animated card and
 * a state icon. initViews reads the action and partner id stored by createIntent, hooks up the
 * scroll animation and then opens the fragment the action names. CardRouter callbacks from the
 * fragments swap fragments, set the title, or trade the card image for a state icon with a delayed
 * pop-in. onDestroy drops those pending posts.
 */
package com.daltario.android.presentation.partnership.card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.animation.popOut
import app.animation.popIn
import app.base.BaseActivity
import app.card.CardRouter
import app.card2.AddCardFailFragment
import app.card2.AddCardSuccessFragment
import app.common.dp
import app.common.isVisible
import app.config.InterpolatorCurves
import app.editcard2.EditCardFragment
import app.logging.Logger
import app.wallet.addcard.AddCardFragment
import com.google.android.material.appbar.AppBarLayout
import com.selfwork.android.R
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_card_wrapper.*

class CardWrapperActivity : BaseActivity(), CardRouter {

    // The empty action and the -1 id stay when the matching extra is absent. An empty action opens
    // no fragment.
    private var action = ""

    private var partnerId = -1L

    // Missing extras or a value of another type make the activity fail fast.
    private fun readIntentExtras() {
        // When the extras bundle itself is null, let yields null and the cast to String throws. An
        // absent key only falls back to "".
        action = intent.extras?.let { extras ->
            val value = extras.get(KEY_ACTION) ?: ""
            if (value !is String) {
                throw ClassCastException("Property $KEY_ACTION has different class type")
            }
            value
        } as String
        // A partner id stored as Int instead of Long fails the check below; for example,
        // putExtra(KEY_PARTNER_ID, 5) throws here.
        partnerId = intent.extras?.let { extras ->
            val value = extras.get(KEY_PARTNER_ID) ?: -1L
            if (value !is Long) {
                throw ClassCastException("Property $KEY_PARTNER_ID has different class type")
            }
            value
        } as Long
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun openAddCard() {
        finish()
    }

    override fun openSupport() {
        // When the state icon is showing, it pops out first and the card pops in DELAY (550 ms)
        // later. Otherwise the card pops in at once.
        if (stateIconContainer.isVisible()) {
            stateIconContainer.popOut()
            card_state_container.postDelayed({ ivCard.popIn() }, DELAY)
        } else {
            ivCard.popIn()
        }
    }

    override fun getLayoutResId() = R.layout.activity_card_wrapper

    override fun initViews(savedInstanceState: Bundle?) {
        // Extras must be read before dispatchAction, which branches on action and partnerId.
        readIntentExtras()
        setupScrollListener()
        dispatchAction()

        backButton.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        // Clearing the container's handler stops the delayed pop-ins posted by openSupport and
        // openCardDetails from running after the activity is gone.
        card_state_container.handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun openCardDetails(textId: Int) {
        ivCard.popOut()

        // After the card pops out, the state icon appears DELAY later, and ivState gets the image
        // resource passed as textId.
        card_state_container.postDelayed({
            stateIconContainer.popIn()
            ivState.setImageResource(textId)
        }, DELAY)
    }

    override fun openCardUrl(partnerName: String?) {
        // A null partner name becomes an empty string.
        replaceFragment(AddCardSuccessFragment.newInstance(partnerName.orEmpty()))
    }

    override fun openCard(textId: Int) {
        titleText.text = resources.getString(textId)
    }

    override fun openCardsList() {
        replaceFragment(AddCardFailFragment())
    }

    fun openStartCooperation(partnerId: Long) {
        replaceFragment(AddCardFragment.newInstance(partnerId), false)
    }

    fun openEditCard(partnerId: Long) {
        replaceFragment(EditCardFragment.newInstance(partnerId), false)
    }

    private fun dispatchAction() {
        // Any other action string matches neither branch and leaves the container empty.
        when {
            action == ACTION_START_COOPERATION -> openStartCooperation(partnerId)
            action == ACTION_EDIT_CARD -> openEditCard(partnerId)
        }
    }

    private fun setupScrollListener() {
        // AppBarLayout reports offset 0 when expanded and down to -totalScrollRange when
        // collapsed. Progress is their ratio: a range of 300 at offset -150 gives 0.5.
        // coerceAtLeast(1) avoids dividing by zero when nothing scrolls.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            try {
                Logger.log("fraction=${0f.coerceAtLeast(headerUnderlay.arcHeight - abs(offset)) / headerUnderlay.arcHeight}  offset=$offset")
                // Only the offset is divided by 3. With arcHeight 90 and offset -90, the fraction
                // is (90 - 30) / 90 ≈ 0.67, while the logged value would be 0.
                headerUnderlay.arcFraction = ((headerUnderlay.arcHeight - abs(offset) / 3f) / headerUnderlay.arcHeight)
                val progress = abs(offset).toFloat() / appBarLayout.totalScrollRange.coerceAtLeast(1)
                val interpolation = InterpolatorCurves.curveB.getInterpolation(progress)
                val alpha = 1F - interpolation
                // Scale maps alpha from 1 down to 0 onto 1.0 down to 0.3, so the card never
                // shrinks below 30%. Elevation scales the same way from 18dp.
                val scaleFactor = 0.7F * alpha + 0.3F
                card_state_container.alpha = alpha
                card_state_container.scaleX = scaleFactor
                card_state_container.scaleY = scaleFactor
                card_state_container.elevation = 18.dp * scaleFactor
                // partialView moves by the interpolated progress times 30dp.
                partialView.translationY = interpolation * 30.dp
            } catch (e: Exception) {
            }
        })
    }

    companion object {

        /**
         * Milliseconds between a pop-out and the delayed pop-in in openSupport and
         * openCardDetails.
         */
        private const val DELAY = 550L

        private const val KEY_ACTION = "key_action"

        private const val KEY_PARTNER_ID = "key_partner_id"

        /**
         * dispatchAction compares against these two values, while createIntent accepts any string.
         */
        private const val ACTION_START_COOPERATION = "action_start_cooperation"

        private const val ACTION_EDIT_CARD = "action_edit_card"

        /**
         * partnerId goes in as a Long, which the Long check in readIntentExtras requires.
         */
        fun createIntent(context: Context, partnerId: Long, actionType: String): Intent =
            Intent(context, CardWrapperActivity::class.java)
                .putExtra(KEY_PARTNER_ID, partnerId)
                .putExtra(KEY_ACTION, actionType)
    }
}
