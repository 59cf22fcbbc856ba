/*
 * Binds a masked card-number field in a transfer form to a CardNumberPresenter and renders what it
 * reports. Typed text passes through the mask to the presenter. The presenter calls back with card
 * info, which tints and reveals the card background and loads the bank and card-type logos. It
 * also sends a validity state that toggles an animated check and the field's error state.
 */
package cardnumber

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.GlideUtil
import app.common.addEndAction
import app.common.invisible
import app.common.isVisible
import app.common.setOnTextChanged
import app.common.show
import app.common.withInterpolator
import app.config.InterpolatorCurves
import app.config.ViewIds
import app.transfer.ui.TransferViewHolder
import app.transfer.ui.TransferViewState
import com.daltario.android.model.dto.CardInfoDto
import com.daltario.android.utils.PaymentCardLogo
import kotlin.math.sqrt
import mask.MatchMode
import com.redmadrobot.inputmask.MaskedTextChangedListener as MaskedTextWatcher

public class CardNumberViewHolder(itemView: View, transferType: Int, onProgressValue: ((Float) -> Unit)) : TransferViewHolder<TransferViewState, CardNumberPresenter>(itemView), CardNumberView {
    override val presenter: CardNumberPresenter = CardNumberPresenter(this, transferType, onProgressValue)

    private fun updateNumberMark(draw: Boolean) {
        try {
            if (draw) {
                // The animation starts only when the mark goes from hidden to shown, so repeated
                // valid states do not replay it. Any failure, such as a drawable that is not an
                // AnimatedVectorDrawable, is printed and swallowed.
                if (!itemView.findViewById<ImageView>(ViewIds.numberMark).isVisible()) {
                    itemView.findViewById<ImageView>(ViewIds.numberMark).show()
                    (itemView.findViewById<ImageView>(ViewIds.numberMark).getDrawable() as AnimatedVectorDrawable).start()
                }
            } else {
                itemView.findViewById<ImageView>(ViewIds.numberMark).invisible()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun animateCardBackground(color: Int?) {
        val backgroundView: FrameLayout = itemView.findViewById(ViewIds.cardContainer)
        // The radius is half the container's diagonal: a 300 by 400 container gives sqrt(250000) /
        // 2 = 250.
        val finalRadius: Float = (sqrt((backgroundView.getWidth() * backgroundView.getWidth() + backgroundView.getHeight() * backgroundView.getHeight()).toDouble()) / 2f).toFloat()
        // The choice depends on whether a color is present and whether the container is visible. A
        // color over a hidden container grows a circular reveal from the item's centre. No color
        // over a visible container shrinks it and hides the container when the animation ends.
        // Other combinations do nothing.
        if (color != null && !backgroundView.isVisible()) {
            backgroundView.show()
            ViewAnimationUtils.createCircularReveal(backgroundView, itemView.getWidth() / 2, itemView.getHeight() / 2, 0f, finalRadius).withInterpolator(InterpolatorCurves.curveA).start()
        } else {
            if (color == null && backgroundView.isVisible()) {
                ViewAnimationUtils.createCircularReveal(backgroundView, itemView.getWidth() / 2, itemView.getHeight() / 2, finalRadius, 0f).withInterpolator(InterpolatorCurves.curveB).addEndAction({
                    backgroundView.invisible()
                    Unit
                }).start()
            }
        }
    }

    @SuppressLint(value = arrayOf("ResourceType"))
    public override fun setupCardInfo(cardInfo: CardInfoDto) {
        val cardColor: String? = cardInfo.backgroundColor
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
        // malformed backgroundColor makes this call fail.
        animateCardBackground(if (cardColor != null) Color.parseColor(cardColor) else null)
        if (cardColor != null) {
            itemView.findViewById<FrameLayout>(ViewIds.cardContainer).show()
            itemView.findViewById<FrameLayout>(ViewIds.cardContainer).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(cardColor)))
        } else {
            itemView.findViewById<FrameLayout>(ViewIds.cardContainer).setBackgroundTintList(null)
            if (!itemView.findViewById<FrameLayout>(ViewIds.cardContainer).isVisible()) {
                itemView.findViewById<FrameLayout>(ViewIds.cardContainer).invisible()
            }
        }
        // Both images are reloaded on every call, including for the empty CardInfoDto sent when
        // the field is cleared.
        val cardTypeIcon: Int? = PaymentCardLogo.findIconRes("${cardInfo.bankCardType}", cardInfo.whiteLogoColor)
        GlideUtil.getRequestManager(itemView.getContext()).load(cardInfo.logo).into(itemView.findViewById<ImageView>(ViewIds.logo))
        GlideUtil.getRequestManager(itemView.getContext()).load(cardTypeIcon).into(itemView.findViewById<ImageView>(ViewIds.cardTypeIcon))
    }

    public override fun setNumberMarkState(draw: Boolean, isErrorState: Boolean) {
        updateNumberMark(draw)
        // The selected flag marks the field as in error and is cleared whenever the error state is
        // false.
        itemView.findViewById<EditText>(ViewIds.etNumber).setSelected(isErrorState)
    }

    protected override fun bindView(itemView: View) {
        // The mask groups 16 digits in fours with dashes between them. It is installed before the
        // change listener, so the presenter receives formatted text and strips it back to digits.
        MaskedTextWatcher.Companion.installOn(itemView.findViewById<EditText>(ViewIds.etNumber), "[0000] - [0000] - [0000] - [0000]", emptyList(), emptyList(), MatchMode.PREFIX, true, true)
        itemView.findViewById<EditText>(ViewIds.etNumber).setOnTextChanged({ presenter.onCardNumberChanged(it) })
    }

    public override fun bindContent() {
        // Editing is disabled, so no further changes reach the presenter, and the error text is
        // revealed.
        itemView.findViewById<EditText>(ViewIds.etNumber).setEnabled(false)
        itemView.findViewById<TextView>(ViewIds.tvError).show()
    }

    companion object
}
