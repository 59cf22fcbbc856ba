/*
 * Lists the screen operations MoneyBoxEditPresenter drives: form and mode display, loading and
 * success states, link validity, copying and sharing, progress, background choices, date picking,
 * balance limits, and the submit and field flags it recomputes after each change.
 */
package app.moneybox2

import colorpicker.ColorPickerAdapter
import com.daltario.android.model.db.PayItRealm
import app.mvp.base.ActionView
import java.util.Calendar

interface MoneyBoxEditView : ActionView {
    fun setIncomeMode(isIncome: Boolean)
    fun showLoading()
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showShareLink(link: String)
    fun showCreateSuccess()
    fun showLinkCopied(link: String)
    fun showEditSuccess()
    fun onCloseClick()
    fun setLinkValid(linkValid: Boolean)
    fun showMoneyBox(moneyBox: PayItRealm)
    fun showCreateForm()
    fun showEndDate(date: Calendar?)
    fun setProgress(progress: Float)
    fun showBackgrounds(backgroundAdapter: ColorPickerAdapter)
    fun showDatePicker(calendar: Calendar)
    fun setBalanceLimits(min: Long, max: Long)
    fun setFieldsVisible(isEnabled: Boolean)
}
