/*
 * Card for one money box that shows its name, collected sum, deadline and percent paid, and routes
 * taps to the item model's handler. Tapping the card calls onCollectStarted, grows an overlay with
 * a circular reveal and disables all three tappable views. hideCollected, called from outside,
 * shrinks the overlay, hides it and enables the views again. Both animations size the circle from
 * the overlay's diagonal and center it on the card frame.
 */
package app.viewholders

import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.view.animation.AccelerateInterpolator as EaseInInterpolator
import android.view.animation.DecelerateInterpolator as EaseOutInterpolator
import app.common.addEndAction
import app.common.formatGrouped
import app.common.hide
import app.common.reportDaysRemaining
import app.common.show
import app.ui.base.BaseViewHolder
import com.daltario.android.model.db.PayItRealm
import com.selfwork.android.R

class MoneyBoxViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        class ItemModel(val handler: MoneyBoxActions, animating: Boolean = false) {
            fun setAnimating(animating: Boolean) {}
        }
    }

    fun bind(moneyBox: PayItRealm, itemModel: ItemModel) = with(itemView) {

        // Clips children to the card outline, so the overlay never draws outside the card shape.
        clipToOutline = true

        findViewById<TextView>(R.id.nameText).text = moneyBox.name

        bindSum(moneyBox)
        bindDeadline(moneyBox)
        bindProgress(moneyBox)

        // Listeners are replaced on every bind, so a recycled card reports the money box it now
        // shows.
        findViewById<FrameLayout>(R.id.topUpButton).setOnClickListener { itemModel.handler.onTopUpClick(moneyBox) }
        findViewById<FrameLayout>(R.id.withdrawButton).setOnClickListener { itemModel.handler.onWithdrawClick(moneyBox) }

        findViewById<FrameLayout>(R.id.moneyBoxFrame).setOnClickListener {
            revealCollected(moneyBox, itemModel)
        }
    }

    /**
     * Shrinks the overlay to radius 0 over 600 ms. The buttons stay disabled and the overlay stays
     * visible until the animation ends, or the card has left the window.
     */
    fun hideCollected(itemModel: ItemModel) = with(itemView) {
        itemModel.setAnimating(false)
        // The card may have left the screen by now (another screen replaced the list): nothing to
        // shrink, so the overlay goes and the buttons come back at once.
        if (!isAttachedToWindow) {
            setButtonsEnabled(true)
            findViewById<FrameLayout>(R.id.collectedOverlay).hide()
            return@with
        }

        val view = findViewById<FrameLayout>(R.id.collectedOverlay)

        // Center of the card frame, taken from its edges in parent coordinates: left 0 and right
        // 300 give 150.
        val cx = (findViewById<FrameLayout>(R.id.moneyBoxFrame).left + findViewById<FrameLayout>(R.id.moneyBoxFrame).right) / 2
        val cy = (findViewById<FrameLayout>(R.id.moneyBoxFrame).top + findViewById<FrameLayout>(R.id.moneyBoxFrame).bottom) / 2
        // Full diagonal of the overlay: 300 by 400 gives 500, enough to cover it from any point
        // inside.
        val endRadius = (Math.hypot(
            view.width.toDouble(),
            view.height.toDouble()
        )).toFloat()

        val anim = ViewAnimationUtils.createCircularReveal(
            view,
            cx,
            cy,
            endRadius,
            0f
        )

        // The overlay is hidden only at the end because the reveal's clip is dropped when the
        // animation finishes, and the overlay would then show in full again.
        with(anim.addEndAction {
            setButtonsEnabled(true)

            view.hide()
        }) {
            duration = 600
            interpolator = EaseInInterpolator()
            start()
        }
    }

    private fun revealCollected(moneyBox: PayItRealm, itemModel: ItemModel) = with(itemView) {
        itemModel.handler.onCollectStarted(moneyBox, itemModel)
        itemModel.setAnimating(true)

        val view = findViewById<FrameLayout>(R.id.collectedOverlay)

        val cx = (findViewById<FrameLayout>(R.id.moneyBoxFrame).left + findViewById<FrameLayout>(R.id.moneyBoxFrame).right) / 2
        val cy = (findViewById<FrameLayout>(R.id.moneyBoxFrame).top + findViewById<FrameLayout>(R.id.moneyBoxFrame).bottom) / 2
        val endRadius = (Math.hypot(
            view.width.toDouble(),
            view.height.toDouble()
        )).toFloat()


        // Made visible before the reveal starts, otherwise the growing circle would not be drawn.
        view.show()

        // Stays disabled until hideCollected's end action runs, or hideCollected finds the card
        // off the window.
        setButtonsEnabled(false)

        // Grows from radius 0 to the diagonal in 1000 ms, slower than the 600 ms shrink.
        with(
            ViewAnimationUtils.createCircularReveal(
                view,
                cx,
                cy,
                0f,
                endRadius
            )
        ) {
            duration = 1000
            interpolator = EaseOutInterpolator()
            start()
        }

    }

    /**
     * Disabling the card frame as well stops a second tap from restarting the reveal while one is
     * showing.
     */
    private fun setButtonsEnabled(enabled: Boolean) = with(itemView) {
        findViewById<FrameLayout>(R.id.moneyBoxFrame).isEnabled = enabled
        findViewById<FrameLayout>(R.id.withdrawButton).isEnabled = enabled
        findViewById<FrameLayout>(R.id.topUpButton).isEnabled = enabled
    }

    private fun View.bindDeadline(realm: PayItRealm) {
        reportDaysRemaining(itemView.context, realm.dateEndPayment) { message, expired ->
            findViewById<TextView>(R.id.deadlineTitle).text = if (expired) {
                itemView.resources.getString(R.string.money_box_title_collected_is_over)
            } else {
                itemView.resources.getString(R.string.money_box_title_day_to_end_collected)
            }

            findViewById<TextView>(R.id.deadlineValue).apply {
                isSelected = expired
                text = message
            }
        }
    }

    private fun View.bindProgress(realm: PayItRealm) {
        // Percent paid: payedSum 25000 and sum 100000 give 2500000 / 100000 = 25. Either value at
        // or below 0 gives 0. ProgressBar clamps values above its max.
        val progress =
            if (realm.payedSum > 0 && realm.sum > 0) (realm.payedSum * 100L / realm.sum).toInt() else 0

        findViewById<ProgressBar>(R.id.progressBar).progress = progress
    }

    private fun View.bindSum(realm: PayItRealm) {
        // The stored amount is divided by 100 before grouping, so 250000 shows as 2500 followed by
        // the ruble sign.
        findViewById<TextView>(R.id.sumText).text = realm.payedSum.div(100).formatGrouped() + " ₽ "
    }
}
