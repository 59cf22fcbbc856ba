/*
 * Card payment form screen: each input sends its text to CardPaymentPresenter, and the
 * CardPaymentView overrides let the presenter push back field validity, amount limits, card
 * branding, the submit state and a blocked state. The card number is masked as it is typed, and
 * the amount field is filtered to the limit range. Tapping the card frame asks the presenter for a
 * link, which comes back through openLink; the send button starts submitPayment.
 */
package app.payment.card

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.common.GlideUtil
import app.common.IntentUtils
import app.common.setOnTextChanged
import app.common.show
import app.common.showOrSetVisibility
import app.partnership.visitlink.VisitLinkBaseFragment
import com.redmadrobot.inputmask.MaskedTextChangedListener
import mask.MatchMode as AffinityCalculationStrategy
import com.daltario.android.model.dto.CardInfoDto
import com.daltario.android.presentation.visit_link.VisitLinkIcon
import com.daltario.android.utils.PaymentCardLogo
import com.selfwork.android.R
import input.filter.LongRangeInputFilter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_visit_link_filling.*

class VisitLinkFragment2 : VisitLinkBaseFragment(), CardPaymentView {
  @Inject
  lateinit var presenter: CardPaymentPresenter

  override val linkState: VisitLinkIcon
    get() = VisitLinkIcon.USER

  override fun getLayoutResId() = R.layout.fragment_visit_link_filling

  override fun initViews(arguments: Bundle?) {
    frameLayoutCardSuccess.setOnClickListener(::onFrameClicked)
    buttonSendMoneyToCard.setOnClickListener(::onSubmitClicked)

    // Submit starts disabled; only a later setSubmitEnabled(true) from the presenter turns it on.
    setSubmitEnabled(false)

    // Groups the input as four blocks of four digits joined by " - ", using PREFIX as the match
    // strategy.
    MaskedTextChangedListener.installOn(
        etCardNumber,
        "[0000] - [0000] - [0000] - [0000]",
        emptyList(),
        emptyList(),
        AffinityCalculationStrategy.PREFIX,
        true,
        true
    )
    etCardNumber.setOnTextChanged { presenter.setCardNumber(it) }

    etMonth.setOnTextChanged { presenter.setMonth(it) }
    etYear.setOnTextChanged { presenter.setYear(it) }
    etCVV.setOnTextChanged { presenter.setCvv(it) }
    etAmount.setOnTextChanged { presenter.setAmount(it) }
    etCommentary.setOnTextChanged { presenter.setComment(it) }
  }

  // Validity is shown through the field's selected state, not through an error text.
  override fun setCardNumberValid(valid: Boolean) {
    etCardNumber.isSelected = valid
  }

  override fun setMonthValid(valid: Boolean) {

    etMonth.isSelected = valid
  }

  override fun setYearValid(valid: Boolean) {

    etYear.isSelected = valid
  }

  override fun setAmountValid(valid: Boolean) {

    label_limit_is_exceeded.showOrSetVisibility(valid)
  }

  // Limits arrive in hundredths and are scaled down. With min 1000 and max 1500050, the filter
  // allows 10 to 15000, because integer division drops the remainder, while the label shows
  // 15000.5. The limit value is formatted as given.
  override fun showLimits(min: Long, max: Long, limit: Double) {
    etAmount.filters = arrayOf(LongRangeInputFilter(min / 100, max / 100))
    textViewRestSum.text = getString(R.string.visit_link_label_max_sum, (max / 100.0))
    label_limit_is_exceeded.text = getString(R.string.visit_link_label_limit_is_exceeded, limit)
  }

  // Locks every input and the card frame, then reuses the limit label for the admin-blocked text.
  // show() makes the label visible whatever setAmountValid last set. The submit button is left as
  // it is.
  override fun showBlockedMessage() {
    etCardNumber.isEnabled = false
    etMonth.isEnabled = false
    etYear.isEnabled = false
    etCVV.isEnabled = false
    etAmount.isEnabled = false
    etCommentary.isEnabled = false
    constraintLayoutCardSuccess.isEnabled = false

    label_limit_is_exceeded.show()
    label_limit_is_exceeded.text = getString(R.string.visit_link_label_admin_blocked)
  }

  // A non-null background color is parsed with Color.parseColor, which throws
  // IllegalArgumentException on text it cannot read; it tints the card and turns its text white. A
  // null color clears the tint and restores the secondary text color.
  override fun showCardInfo(cardInfo: CardInfoDto) {
    if (cardInfo.backgroundColor != null) {
      constraintLayoutCardSuccess.backgroundTintList =
          ColorStateList.valueOf(Color.parseColor(cardInfo.backgroundColor))
      textViewCardHolderName.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
      textViewExpiredAfter.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    } else {
      constraintLayoutCardSuccess.backgroundTintList = null
      textViewCardHolderName.setTextColor(
          ContextCompat.getColor(
              requireContext(),
              R.color.element_secondary
          )
      )
      textViewExpiredAfter.setTextColor(
          ContextCompat.getColor(
              requireContext(),
              R.color.element_secondary
          )
      )
    }

    // The bank logo is loaded from cardInfo.logo into the card image.
    GlideUtil.getRequestManager(this)
        .load(cardInfo.logo)
        .into(imageViewCardSuvcess)

    // The payment system mark is picked by PaymentCardLogo from the card type name and the
    // white-logo flag.
    GlideUtil.getRequestManager(this)
        .load(
            PaymentCardLogo.findIconRes(
                cardInfo.bankCardType.toString(),
                cardInfo.whiteLogoColor
            )
        )
        .into(imageViewCardDotCard)
  }

  override fun setSubmitEnabled(isEnabled: Boolean) {
    buttonSendMoneyToCard.isEnabled = isEnabled
  }

  override fun openLink(link: String) {

    IntentUtils.openLink(link, requireContext())
  }

  // The presenter decides which link to open and hands it back through openLink.
  private fun onFrameClicked(view: View) {

    presenter.openClientLink()
  }

  private fun onSubmitClicked(view: View) {
    presenter.submitPayment()
  }
}
