/*
 * Bottom sheet telling the user where to report a mistake in identification data, with the support
 * address in the text made clickable to start an email. Pressing OK reports through ThemeUtils
 * with the host activity and then closes the sheet.
 */
package identification.dialogs

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.model.theme.ThemeUtils
import app.presentation.sheet.BaseBottomSheetFragment
import app.text.SpanUtils
import app.common.sendEmail
import com.selfwork.android.R
import kotlinx.android.synthetic.main.dialog_found_mistake_identification.*

/**
 * Диалоговое окно о найденной ошибке в данных идентификации
 * со ссылкой на почту поддержки.
 */
class FoundMistakeDialog : BaseBottomSheetFragment() {

  override fun getLayoutId() = R.layout.dialog_found_mistake_identification

  override fun setupViews(savedInstanceState: Bundle?) {
    btnOk.setOnClickListener { onDismissClicked(it) }

    setupSupportLink()
  }

  private fun setupSupportLink() {
    val supportEmail = "support@company.example"
    val link = resources.getString(R.string.label_if_found_mistake_desc, supportEmail)

    // The string resource must contain the address. For example, if it starts at index 10, the
    // span covers 10 up to 10 plus the address length.
    val emailStartIndex = link.indexOf(supportEmail)

    val linkTextView = tvMistakeDescription

    val textWithLink = SpannableString(link)

    SpanUtils.setClickableSpan(
        textWithLink,
        ContextCompat.getColor(requireContext(), R.color.text_color_link),
        true,
        emailStartIndex, emailStartIndex + supportEmail.length
    ) {
      requireContext().sendEmail(supportEmail)
    }

    linkTextView.text = textWithLink
    // Без LinkMovementMethod кликабельный фрагмент текста не реагирует на нажатия.
    tvMistakeDescription.movementMethod = LinkMovementMethod.getInstance()
  }

  @Suppress("UNUSED_PARAMETER")
  private fun onDismissClicked(view: View) {
    // Closing with OK also reports the mistake; closing the sheet any other way does not.
    onDismissAndReport()
  }

  private fun onDismissAndReport() {
    ThemeUtils.reportMistake(requireActivity())
    dismiss()
  }
}
