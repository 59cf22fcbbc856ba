/*
 * Form screen for creating or editing a money box, where the fragment acts as a passive view for
 * MoneyBoxEditPresenter. User input from tabs, checkboxes, text fields and buttons is forwarded to
 * the presenter, and the presenter drives the screen back through the MoneyBoxEditView callbacks.
 * The presenter is built from the arguments that newInstance stores, so fragments should be
 * created through the factory. The parent fragment's title and progress bar are reached by view
 * id, and navigation goes to the inherited listener.
 */
package app.moneybox2

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.common.IntentUtils
import app.common.invisible
import app.common.now
import app.common.setOnTabSelected
import app.common.setOnTextChanged
import app.common.show
import app.common.showDatePickerWithMinMax
import app.common.formatWith
import app.moneybox.BaseFragment
import app.moneybox.FragmentListener
import app.ui.callback.Validatable
import colorpicker.ColorPickerAdapter
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.widgets.TransferFlowProgressBar
import com.selfwork.android.R
import input.filter.LongRangeInputFilter
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_moneybox_create.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class MoneyBoxCreateFragment : BaseFragment(), MoneyBoxEditView {

  override fun getLayoutResId() = R.layout.fragment_moneybox_create

  @InjectPresenter
  lateinit var presenter : MoneyBoxEditPresenter

  @ProvidePresenter
  fun createPresenter(): MoneyBoxEditPresenter {
    // If arguments is null the defaults are an empty action and id 1, but if the bundle exists
    // without "id_key", Bundle.getInt returns 0 instead.
    val action : String = arguments?.getString("action_key") ?: ""
    val id : Int = arguments?.getInt("id_key") ?: 1
    return MoneyBoxEditPresenter(action, id)
  }

  override fun initViews(savedInstanceState: Bundle?) {
    setupTabs()
    setupListeners()
  }

  override fun onViewsReady() {
    super.onViewsReady()
    sequenceOf(slidingContainer).fadeInSequence(duration = 300)
  }

  override fun onBeforeDestroyView() {
    super.onBeforeDestroyView()
    // The end action uses a safe call, so nothing happens if slidingContainer is null by the time
    // the fade finishes.
    sequenceOf(slidingContainer).fadeOutSequence(endAction = { slidingContainer?.let { it.invisible() } })
  }

  private fun setupTabs() {
    tabLayout.addTab(tabLayout.newTab().setText(R.string.money_box_label_any_amount))
    tabLayout.addTab(tabLayout.newTab().setText(R.string.money_box_label_fix_amount))
    tabLayout.setOnTabSelected {
      // Position 0 is the any-amount tab and 1 the fixed-amount tab; a null tab or any other
      // position is ignored.
      when(it?.position) {
        0 -> presenter.setExpenseMode()
        1 -> presenter.setIncomeMode()
      }
    }
  }

  private fun setupListeners() {
    // Each checkbox sends its new checked state on click; the post checkbox controls the email
    // requirement.
    needFIO.setOnClickListener { presenter.setNeedFio((it as CheckBox).isChecked) }
    post.setOnClickListener { presenter.setNeedEmail((it as CheckBox).isChecked) }
    needPhone.setOnClickListener { presenter.setNeedPhone((it as CheckBox).isChecked) }

    copyLink.setOnClickListener { presenter.copyLink() }
    shareLink.setOnClickListener { presenter.shareLink() }
    btnPost.setOnClickListener { presenter.updateMoneyBox() }
    btnEdit.setOnClickListener { presenter.createMoneyBox() }
    selectDate.setOnClickListener { presenter.pickEndDate() }
    inputDate.setOnClickListener { presenter.pickEndDate() }
    etSurname.setOnTextChanged { presenter.setName(it) }
    etLink.setOnTextChanged { presenter.setLink(it) }
    etAmount.setOnTextChanged { presenter.setAmount(it) }
    etDescription.setOnTextChanged { presenter.setDescription(it) }

    // Starting bounds of 1 to 15000 for the amount field; setBalanceLimits replaces this filter
    // array later.
    etAmount.filters = arrayOf(LongRangeInputFilter(
      1L, 15000L
    ))
  }

  override fun showBackgrounds(adapter: ColorPickerAdapter) {
    colorPicker.adapter = adapter
  }

  override fun setIncomeMode(isIncomeMode: Boolean) {
    if (isIncomeMode) {
      hint.text = resources.getString(R.string.storefront_hint_fixed_amount)
    } else {
      hint.text = resources.getString(R.string.storefront_hint_amount)
    }
  }

  override fun showDatePicker(date: Calendar) {

    // The allowed range runs from the current time to two years from now, and the chosen date goes
    // back to the presenter.
    val maxDate = Calendar.getInstance()
    maxDate.add(Calendar.YEAR, 2)

    requireContext().showDatePickerWithMinMax(
      date,
      now().timeInMillis,
      maxDate.timeInMillis
    ) { year, month, day -> presenter.setEndDate(year, month, day) }
  }

  /**
   * Switches to edit mode: the parent's title changes, btnEdit appears and the link field is
   * locked.
   */
  override fun showLoading() {
    (parentFragment)?.view?.findViewById<TextView>(R.id.tvTitle)
      ?.also { it.text = resources.getString(R.string.money_box_title_edited) }
    btnEdit.show()
    etLink.isEnabled = false
  }

  override fun showEditSuccess() {
    listener?.onRetry()
  }

  override fun showCreateSuccess() {
    listener?.showProgress()
  }

  override fun showCreateForm() {
    (parentFragment)?.view?.findViewById<TextView>(R.id.tvTitle)
      ?.also { it.text = resources.getString(R.string.money_box_title_create) }
    btnPost.show()
  }

  override fun setSubmitEnabled(enabled: Boolean) {
    btnPost.isEnabled = enabled
  }

  override fun setFieldsVisible(visible: Boolean) {
    // Only the enabled state of btnEdit changes here; no view visibility is touched.
    btnEdit.isEnabled = visible
  }

  override fun showMoneyBox(moneybox: PayItRealm) {
    val endDate = Calendar.getInstance()

    // A sumHint of zero or less is treated as fixed-amount mode, so tab 1 is selected and the
    // fixed sum is shown. Otherwise sumHint is shown with the any-amount hint. Both values are
    // divided by 100 before display, so 25000 is shown as 250.
    if (moneybox.sumHint <= 0) {
      tabLayout.getTabAt(1)!!.select()
      etAmount.setText((moneybox.sum / 100).toString())
      hint.text = resources.getString(R.string.storefront_hint_fixed_amount)
    } else {
      etAmount.setText((moneybox.sumHint / 100).toString())
      hint.text = resources.getString(R.string.storefront_hint_amount)
    }

    etSurname.setText(moneybox.name)

    etDescription.setText(moneybox.commentary)

    endDate.timeInMillis = moneybox.dateEndPayment
    // If formatting yields null, the date field is cleared.
    inputDate.setText(endDate.time.formatWith() ?: "")

    etLink.setText(moneybox.uuid)

    needFIO.isChecked = moneybox.needFio
    needPhone.isChecked = moneybox.needPhone
    post.isChecked = moneybox.needEmail
  }

  override fun onCloseClick() {
    listener?.onCloseClick()
  }

  override fun showEndDate(endDate: Calendar?) {
    inputDate.setText(endDate?.time?.formatWith() ?: "")
  }

  override fun showShareLink(link: String) {
    listener?.showError3(link)
  }

  override fun showLinkCopied(link: String){
    IntentUtils.copyToClipboard(link, requireContext())
  }

  override fun setLinkValid(valid: Boolean) {
    // The selected state is the inverse of valid, so a selected label marks an invalid link.
    linkValid.isSelected = !valid
    linkValid.text = if (valid) linkValid.resources.getString(R.string.storefront_message_valid_link)
    else linkValid.resources.getString(R.string.storefront_message_invalid_link)
  }

  override fun setProgress(progress: Float) {
    parentFragment?.view?.findViewById<TransferFlowProgressBar>(R.id.progressBar)
      ?.also { it.updateProgress(progress, false) }
  }

  override fun setBalanceLimits(minimum: Long, maximum: Long) {
    // The maximum is divided by 100 and the minimum is passed as given. For example, limits of 1
    // and 1500000 give a range of 1 to 15000.
    etAmount.filters = arrayOf(LongRangeInputFilter(
      minimum, (maximum / 100
    )))
  }

  override fun isEnabled(): Boolean {
    // Returns true when any added child fragment that implements Validatable reports itself
    // enabled. With no such child, the result is whether the child fragment manager's state is
    // already saved.
    val fragments = childFragmentManager.fragments
    val f = fragments.asSequence()
      .filter { it.isAdded }
      .filter { it is Validatable }
      .map { it as Validatable }
      .find { it.isEnabled() }
    return f != null || childFragmentManager.isStateSaved
  }

  companion object Factory {
    /**
     * The keys stored here must match the keys that createPresenter reads back.
     */
    fun newInstance(action: String, id: Int): MoneyBoxCreateFragment {
      val fragment = MoneyBoxCreateFragment()
      val bundle = Bundle()
      bundle.putString("action_key", action)
      bundle.putInt("id_key", id)
      fragment.arguments = bundle
      return fragment
    }
  }
}
