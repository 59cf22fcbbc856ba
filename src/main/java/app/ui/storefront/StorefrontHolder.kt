/*
 * Binds one storefront record into a list row that expands and collapses, and plays a circular
 * reveal over a copy-link overlay. The expanded flag lives in the shared ItemModel, so a recycled
 * view takes the state of the item it now shows. Tapping copy-link calls showDetails, which grows
 * the overlay and disables the three buttons. playCloseAnimation shrinks the overlay and
 * re-enables the buttons when the shrink ends, so it is meant to follow showDetails.
 */
package app.ui.storefront

import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import app.common.addEndAction
import app.common.formatDateTimeWithYear
import app.common.formatFloatTwoDecimals
import app.common.hide
import app.common.show
import app.config.ViewIds
import app.storefront.StorefrontActions
import app.storefront.StorefrontItemListener
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.widgets.ExpandableLayout
import app.ui.base.BaseViewHolder
import java.util.Date
import kotlin.math.hypot

class StorefrontHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(
        storefront: PayItRealm,
        itemModel: ItemModel
    ) {
        // The toggle reads the model's flag rather than the view, so the flag must match what is
        // on screen.
        itemView.setOnClickListener {
            if (itemModel.expanded) collapse(itemModel)
            else expand(itemModel)
        }

        val expandableLayout = itemView.findViewById<ExpandableLayout>(ViewIds.expandableLayout)
        // Applies the stored flag so a reused row shows this item's state rather than the previous
        // one's.
        expandableLayout.setExpand(itemModel.expanded)

        val name = storefront.name
        // A null name shows as empty text.
        itemView.findViewById<TextView>(ViewIds.storefrontName).text = name ?: ""

        bindSum(itemView, storefront)
        bindCreatedDate(itemView, storefront)
        bindOutLastPayment(itemView, storefront)
        bindLastPayment(itemView, storefront)
        bindPayedSum(itemView, storefront)
        itemView.findViewById<TextView>(ViewIds.paymentsAmount).text = storefront.paymentsAmount.toString()

        itemView.setOnClickListener {
            if (itemModel.expanded) collapse(itemModel)
            else expand(itemModel)
        }
        // Each button hands the record to the handler; the buttons stay clickable until
        // showDetails disables them.
        itemView.findViewById<FrameLayout>(ViewIds.openButton).setOnClickListener {
            itemModel.handler.onItemClicked(storefront)
        }
        itemView.findViewById<FrameLayout>(ViewIds.editButton).setOnClickListener {
            itemModel.handler.editStorefront(storefront)
        }
        itemView.findViewById<FrameLayout>(ViewIds.copyLinkButton).setOnClickListener {
            showDetails(storefront, itemModel)
        }

        itemView.findViewById<ExpandableLayout>(ViewIds.expandableLayout).setExpand(itemModel.expanded)
    }

    /**
     * The flag is cleared before the layout collapses. With a null listener, only the flag and the
     * layout change.
     */
    fun collapse(itemModel: ItemModel) {
        itemModel.expanded = false
        itemModel.listener?.onItemDelete(itemModel)
        itemView.findViewById<ExpandableLayout>(ViewIds.expandableLayout).collapse()
    }

    /**
     * The listener is called before the flag turns true.
     */
    fun expand(itemModel: ItemModel) {
        itemModel.listener?.onItemEdit(itemModel)
        itemModel.expanded = true
        itemView.findViewById<ExpandableLayout>(ViewIds.expandableLayout).expand()
    }

    /**
     * The reveal runs in reverse over 600 ms, from the overlay's diagonal down to zero around the
     * button's centre.
     */
    fun playCloseAnimation(itemModel: ItemModel) {
        itemModel.setAnimating(false)

        val layout = itemView.findViewById<FrameLayout>(ViewIds.copyLinkOverlay)

        // The centre of the copy-link button is in parent coordinates: left 40 and right 120 give
        // cx 80. Integer division drops any half pixel. The start radius is the overlay's
        // diagonal: 300 by 400 gives 500.
        val cx = (itemView.findViewById<FrameLayout>(ViewIds.copyLinkButton).left + itemView.findViewById<FrameLayout>(
            ViewIds.copyLinkButton
        ).right) / 2
        val cy = (itemView.findViewById<FrameLayout>(ViewIds.copyLinkButton).top + itemView.findViewById<FrameLayout>(
            ViewIds.copyLinkButton
        ).bottom) / 2

        // get the initial radius for the clipping circle
        val initialRadius = hypot(layout.width.toDouble(), layout.height.toDouble()).toFloat()

        // create the animation (the final radius is zero)
        val anim = ViewAnimationUtils.createCircularReveal(layout, cx, cy, initialRadius, 0f)
            .addEndAction {
                // The overlay is hidden only after the shrink ends, so the closing circle stays
                // visible while it plays.
                layout.hide()
                setButtonsEnabled(true)
            }

        // make the view invisible when the animation is done

        anim.duration = 600L
        anim.interpolator = LinearOutSlowInInterpolator()

        // start the animation
        anim.start()
    }

    /**
     * These are the three buttons that showDetails disables and playCloseAnimation re-enables.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        itemView.findViewById<FrameLayout>(ViewIds.copyLinkButton).isEnabled = enabled
        itemView.findViewById<FrameLayout>(ViewIds.editButton).isEnabled = enabled
        itemView.findViewById<FrameLayout>(ViewIds.openButton).isEnabled = enabled
    }

    /**
     * dateAdd is read as epoch milliseconds, as Date(long) expects.
     */
    private fun bindCreatedDate(view: View, it: PayItRealm) {
        view.findViewById<TextView>(ViewIds.createdDate).text =
            Date(it.dateAdd).formatDateTimeWithYear()
    }

    /**
     * Amounts are in hundredths: a sumHint of 12345 becomes 12345 / 100f = 123.45, formatted to
     * two decimals. A value of zero or below shows the dash instead.
     */
    private fun bindSum(view: View, it: PayItRealm) {
        view.findViewById<TextView>(ViewIds.sumHint).text = if (it.sumHint > 0) {
            (it.sumHint / 100f).formatFloatTwoDecimals() + " \u20BD "
        } else {
            "\u2014"
        }
    }

    /**
     * A null date shows the dash; any other value goes through toLong and is read as epoch
     * milliseconds.
     */
    private fun bindLastPayment(view: View, it: PayItRealm) {
        view.findViewById<TextView>(ViewIds.lastPaymentDate).text =
            it.dateSuccessLastPayment
                ?.let { date -> Date(date.toLong()).formatDateTimeWithYear() } ?: "\u2014"
    }

    /**
     * Uses the same hundredths rule, so 500 becomes 5. There is no dash case, so zero is formatted
     * like any other amount.
     */
    private fun bindOutLastPayment(view: View, it: PayItRealm) {
        view.findViewById<TextView>(ViewIds.lastPaymentSum).text =
            "${(it.sumOutLastPayment.div(100f)).formatFloatTwoDecimals()} \u20BD "
    }

    private fun bindPayedSum(view: View, it: PayItRealm) {
        view.findViewById<TextView>(ViewIds.payedSum).text =
            "${it.payedSum.div(100f).formatFloatTwoDecimals()} \u20BD "
    }

    /**
     * Asks the handler to copy the link, then grows the overlay from zero to its diagonal around
     * the button's centre over 1000 ms.
     */
    fun showDetails(storefront: PayItRealm, itemModel: StorefrontHolder.Companion.ItemModel) {
        itemModel.handler.copyLink(storefront, itemModel)

        itemModel.setAnimating(true)

        val layout = itemView.findViewById<FrameLayout>(ViewIds.copyLinkOverlay)

        val cx = (itemView.findViewById<FrameLayout>(ViewIds.copyLinkButton).left + itemView.findViewById<FrameLayout>(
            ViewIds.copyLinkButton
        ).right) / 2
        val cy = (itemView.findViewById<FrameLayout>(ViewIds.copyLinkButton).top + itemView.findViewById<FrameLayout>(
            ViewIds.copyLinkButton
        ).bottom) / 2

        // get the final radius for the clipping circle
        val finalRadius = hypot(layout.width.toDouble(), layout.height.toDouble()).toFloat()

        // create the animator for this view (the start radius is zero)
        layout.show()

        // make the view visible and start the animation
        setButtonsEnabled(false)
        itemView.findViewById<FrameLayout>(ViewIds.copyLinkButton).isEnabled = false
        itemView.findViewById<FrameLayout>(ViewIds.editButton).isEnabled = false
        itemView.findViewById<FrameLayout>(ViewIds.openButton).isEnabled = false

        // The overlay was made visible and the buttons disabled before this point; they stay
        // disabled until playCloseAnimation ends.
        val anim = ViewAnimationUtils.createCircularReveal(layout, cx, cy, 0f, finalRadius)

        anim.duration = 1000L
        anim.interpolator = FastOutSlowInInterpolator()

        // start the animation
        anim.start()
    }

    companion object {
        /**
         * Per-item state shared by bind, the toggles and the animations. isAnimating is a plain
         * constructor parameter and is not kept as a property.
         */
        class ItemModel(
            val handler: StorefrontActions,
            var expanded: Boolean,
            isAnimating: Boolean,
            val listener: StorefrontItemListener? = null
        ) {
            fun setAnimating(new: Boolean) {}
        }
    }
}
