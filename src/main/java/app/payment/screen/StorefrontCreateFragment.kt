/*
 * Drives a form for creating or editing a storefront, with the amount, name, link, field
 * visibility and required-field switches. Every widget change is forwarded to StorefrontPresenter.
 * The presenter calls back through StorefrontView to fill the form, toggle buttons and report
 * results. Results are passed to the host through the callbacks from BaseCallbackFragment. The
 * presenter field must be assigned before initViews wires the listeners and before any view method
 * fires. The title and progress bar live in the parent fragment's view, not in this layout.
 */
package app.payment.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.cashbox.BaseCallbackFragment
import app.common.IntentUtils
import app.common.invisible
import app.common.setOnTabSelected
import app.common.setOnTextChanged
import app.common.show
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.widgets.TransferFlowProgressBar
import com.selfwork.android.R
import input.filter.LongRangeInputFilter
import kotlinx.android.synthetic.main.fragment_creating_storefront.*

class StorefrontCreateFragment : BaseCallbackFragment(), StorefrontView {

    override fun getLayoutResId(): Int = R.layout.fragment_creating_storefront
    // Reading this before assignment throws UninitializedPropertyAccessException, so any listener
    // firing early would crash.
    lateinit var presenter: StorefrontPresenter

    override fun initViews(savedInstanceState: Bundle?) {
        setupTabs()
        setupListeners()
    }

    // Tab 0 is any amount and disables the hint; tab 1 is fixed amount and enables it. A null tab
    // position matches neither branch and is ignored.
    private fun setupTabs() {
        with(tabLayout) {
            addTab(newTab().setText(R.string.storefront_tab_any_amount))
            addTab(newTab().setText(R.string.storefront_tab_fixed_amount))
            setOnTabSelected {
                when (it?.position) {
                    0 -> presenter.disableHint()
                    1 -> presenter.enableHint()
                }
            }
        }
    }

    private fun setupListeners() {
        cbFio.setOnClickListener { presenter.setShowFio((it as CheckBox).isChecked) }
        cbEmail.setOnClickListener { presenter.setShowEmail((it as CheckBox).isChecked) }
        cbPhone.setOnClickListener { presenter.setShowPhone((it as CheckBox).isChecked) }
        cbFioRequired.setOnClickListener { presenter.setFioRequired((it as CheckBox).isChecked) }
        cbEmailRequired.setOnClickListener { presenter.setEmailRequired((it as CheckBox).isChecked) }
        cbPhoneRequired.setOnClickListener { presenter.setPhoneRequired((it as CheckBox).isChecked) }
        ivCopy.setOnClickListener { presenter.copyLink(etLink.text.toString()) }
        tvShare.setOnClickListener { presenter.shareLink() }
        btnPost.setOnClickListener { presenter.createStorefront() }
        btnEdit.setOnClickListener { presenter.updateStorefront() }

        with(etSurname) {
            setOnTextChanged { presenter.setSurname(it) }
        }
        with(etLink) {
            setOnTextChanged { presenter.setLink(it) }
        }
        etAmount.setOnTextChanged { presenter.setAmount(it) }
        // This is the starting range of 1 to 15000 whole units. setBalanceRange replaces it later.
        etAmount.filters = arrayOf(LongRangeInputFilter(1L, 15000L))
    }

    // Each of these result methods returns Unit when no host callbacks are attached, so the call
    // becomes a no-op.
    override fun showSuccess() = callbacks?.onNextStep() ?: Unit

    override fun showError() = callbacks?.onClose() ?: Unit

    override fun showLink(link: String) = callbacks?.onUrlClicked(link) ?: Unit

    override fun showCreated() = callbacks?.onRetry() ?: Unit


    override fun showLinkCopied(link: String) = IntentUtils.copyToClipboard(link, requireContext())

    override fun showCreateForm() {
        parentFragment?.view?.findViewById<TextView>(R.id.tvTitle)?.text = resources.getString(R.string.title_create_ctorefront)
        btnPost.show()
    }

    // This switches the form to edit mode and locks the link, so an existing storefront keeps its
    // address.
    override fun resetForm() {
        parentFragment?.view?.findViewById<TextView>(R.id.tvTitle)?.text = resources.getString(R.string.title_edit_ctorefront)
        btnEdit.show()
        etLink.isEnabled = false
    }

    @SuppressLint("SetTextI18n")
    override fun showCashboxData(storefront: PayItRealm) {
        // A sumHint of zero or less means a fixed amount, so the fixed tab is selected and sum is
        // shown. Amounts are stored in hundredths and integer division truncates: a sum of 12345
        // shows "123".
        if (storefront.sumHint <= 0) {
            tabLayout.getTabAt(1)!!.select()
            etAmount.setText((storefront.sum / 100).toString())
            tvHint.text = resources.getString(R.string.storefront_hint_fixed_amount)
        } else {
            etAmount.setText((storefront.sumHint / 100).toString())
            tvHint.text = resources.getString(R.string.storefront_hint_amount)
        }
        etSurname.setText(storefront.name)
        etLink.setText(storefront.uuid)
        cbFio.isChecked = storefront.needShowFio
        cbPhone.isChecked = storefront.needShowPhone
        cbEmail.isChecked = storefront.needShowEmail
        cbFioRequired.isChecked = storefront.needFio
        cbPhoneRequired.isChecked = storefront.needPhone
        cbEmailRequired.isChecked = storefront.needEmail
    }

    override fun setToggleChecked(on: Boolean) {
        if (on) tvHint.text = resources.getString(R.string.storefront_hint_fixed_amount)
        else tvHint.text = resources.getString(R.string.storefront_hint_amount)
    }

    override fun setBalanceRange(min: Int, max: Int) {
        // Only max is divided by 100; min is used as given. For example, min 1 and max 1500000
        // give an allowed range of 1 to 15000.
        etAmount.filters = arrayOf(LongRangeInputFilter(min.toLong(), (max / 100).toLong()))
    }

    override fun setFormValid(valid: Boolean) {
        btnEdit.isEnabled = valid
    }

    override fun setSaveEnabled(enabled: Boolean) {
        btnPost.isEnabled = enabled
    }

    override fun setButtonEnabled(enabled: Boolean) {
        // The label is marked selected when the link is invalid, letting its drawable state style
        // the error.
        tvValidLink.isSelected = !enabled
        tvValidLink.text = if (enabled) tvValidLink.resources.getString(R.string.storefront_message_valid_link)
        else tvValidLink.resources.getString(R.string.storefront_message_invalid_link)
    }

    override fun setProgress(progress: Float) {
        parentFragment?.view?.findViewById<TransferFlowProgressBar>(R.id.flowProgress)?.updateProgress(progress, false)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        slidingContainer.children.fadeInSequence(duration = 300L)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        // The container may already be gone when the fade ends, hence the safe call.
        slidingContainer.children.fadeOutSequence {
            slidingContainer?.invisible()
        }
    }

    fun createPresenter(): StorefrontPresenter {
        // Bundle.getString gives null for a missing key, so "" covers both no arguments and no
        // key. getInt gives 0 for a missing key, so the 1 applies only when arguments is null.
        val action = arguments?.getString("action_key") ?: ""
        val id = arguments?.getInt("id_key") ?: 1
        return StorefrontPresenter(action, id)
    }

    companion object Factory {
        /**
         * The keys written here must match those read in createPresenter.
         */
        fun newInstance(action: String, id: Int): StorefrontCreateFragment {
            val fragment = StorefrontCreateFragment()
            val args = Bundle()
            args.putString("action_key", action)
            args.putInt("id_key", id)
            fragment.arguments = args
            return fragment
        }
    }

}
