/*
 * Renders the income registration form and forwards each user edit to IxmeNiaPresenter, which
 * answers through the IxmeNiaView callbacks implemented here. initViews wires text watchers,
 * clicks and the agent spinner to presenter methods. The presenter then decides which inputs slide
 * in or out, whether submit is enabled, the shown date and the INN validity mark. Views are looked
 * up with requireView() on every call, so these callbacks may only run while the fragment's view
 * exists.
 */
package app.ixmenia

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.animation.transitionIn
import app.animation.transitionOut
import app.common.formatWith
import app.common.KeyboardUtils
import app.common.invisible
import app.common.isVisible
import app.common.setOnItemSelected
import app.common.setOnTextChanged
import app.common.show
import app.common.showDatePickerWithBounds
import app.ixmenia.ui.BaseIxmeNiaFragment
import app.ixmenia.ui.IncomeModelDto
import com.daltario.android.model.Agent
import com.daltario.android.presentation.income_reg.IxmeNiaIcon
import com.daltario.android.widgets.CustomEditText
import com.daltario.android.widgets.LinkTextView
import com.daltario.android.widgets.text_input_container.TextInputContainer
import com.daltario.android.widgets.text_input_container.TextInputContainerInn
import com.selfwork.android.R
import com.selfwork.android.R.id.agentDescription
import com.selfwork.android.R.id.etAmount
import com.selfwork.android.R.id.etCompanyName
import com.selfwork.android.R.id.etDate
import com.selfwork.android.R.id.etInn
import com.selfwork.android.R.id.etServiceName
import com.selfwork.android.R.id.innMark
import com.selfwork.android.R.id.linkHowPayTax
import com.selfwork.android.R.id.linkHowTaxCalculated
import com.selfwork.android.R.id.linkWhenPayTax
import com.selfwork.android.R.id.linkWhyRegisterIncome
import com.selfwork.android.R.id.slidingContainer
import com.selfwork.android.R.id.spinnerAgent
import com.selfwork.android.R.id.submitButton
import com.selfwork.android.R.id.textContainerCompanyName
import com.selfwork.android.R.id.textContainerDate
import com.selfwork.android.R.id.textContainerInn
import input.filter.PatternInputFilter
import input.filter.RangeInputFilter
import java.util.Calendar
import androidx.core.view.children

class IxmeNiaFragment2 :BaseIxmeNiaFragment(), IxmeNiaView {

    /**
     * Must be assigned before any listener wired in initViews fires; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: IxmeNiaPresenter

    override fun getLayoutResId()=R.layout.include_income_reg_fields

    override fun initViews(savedInstanceState: Bundle?){
        setupAgentSpinner()

        requireView().findViewById<EditText>(etCompanyName).setOnTextChanged { presenter.setCompanyName(it) }
        requireView().findViewById<EditText>(etServiceName).setOnTextChanged { presenter.setService(it) }
        requireView().findViewById<EditText>(etAmount).setOnTextChanged { presenter.setAmount(it) }
        requireView().findViewById<CustomEditText>(etInn).setOnTextChanged { presenter.onInnChanged(it) }
        requireView().findViewById<Button>(submitButton).setOnClickListener { presenter.submit() }
        requireView().findViewById<TextInputContainer>(textContainerDate).setOnClickListener { presenter.openDatePicker() }
        requireView().findViewById<EditText>(etDate).setOnClickListener { presenter.openDatePicker() }

        // The amount field takes up to 9 integer and 2 fractional digits, within a range of 0 to 2
        // 400 000 (24000 * 100f).
        requireView().findViewById<EditText>(etAmount).filters = arrayOf(
            PatternInputFilter(
                intDigits = 9,
                fracDigits = 2
            ),
            RangeInputFilter(minValue = 0f, maxValue = 24000 * 100f)
        )

        // Each help link is bound to a pair of string resources, title first and content second.
        requireView().findViewById<LinkTextView>(linkWhyRegisterIncome).setOnClickWithArgs(
            R.string.link_income_reg_why_title,
            R.string.link_income_reg_why_content
        )

        requireView().findViewById<LinkTextView>(linkHowTaxCalculated).setOnClickWithArgs(
            R.string.link_income_reg_how_title,
            R.string.link_income_reg_how_content)
        requireView().findViewById<LinkTextView>(linkHowPayTax).setOnClickWithArgs(
            R.string.link_income_reg_how_to_pay_title,
            R.string.link_income_reg_how_to_pay_content
        )
        requireView().findViewById<LinkTextView>(linkWhenPayTax).setOnClickWithArgs(
            R.string.link_income_reg_when_to_pay_tax_title,
            R.string.link_income_reg_when_to_pay_tax_content
        )

    }

    override fun getIxmeNiaState() = IxmeNiaIcon.FILLING

    /**
     * The keyboard is hidden before navigating; if router is null, nothing is opened.
     */
    override fun submitIxmeNia(model: IncomeModelDto) {
        KeyboardUtils.hideKeyboard(activity)

        router?.openIncomeDetails(model)
    }

    override fun showAgent(agent: Agent) {
        requireView().findViewById<TextView>(agentDescription).setText(agent.descriptionResId)

        // For FIZ_LICO the company name container goes through transitionOut; for every other
        // agent it goes through transitionIn.
        if (agent == Agent.FIZ_LICO) showCompanyNameInput()else hideCompanyNameInput()
        // Only UR_LICO sends the INN container through transitionIn; every other agent sends it
        // through transitionOut.
        if (agent == Agent.UR_LICO) hideInnInput()else showInnInput()
    }

    /**
     * Finishes the host activity, if attached, as a side effect and always returns true.
     */
    override fun isEnabled(): Boolean {
        activity?.finish()
        return true
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        requireView().findViewById<Button>(submitButton).isEnabled = enabled
    }

    /**
     * A null calendar clears the field to an empty string.
     */
    override fun showDate(time: Calendar?) {
        requireView().findViewById<EditText>(etDate).setText(time?.time?.formatWith()?:"")
    }

    /**
     * Before any date is chosen, the picker opens at the current time, and the current time is
     * also passed as its bound.
     */
    override fun showDatePicker(calendar: Calendar?) {
        (calendar?: Calendar.getInstance()).run {
            requireContext().showDatePickerWithBounds(this, System.currentTimeMillis(),
                onDateSelected = { year, month, day ->
                    presenter.onDateSet(year, month, day)
                }
            )
        }
    }

    /**
     * When valid, the check mark is shown and its animation started only if it is hidden, so
     * repeated valid results while typing don't restart it. The drawable must be an
     * AnimatedVectorDrawable, or the cast throws.
     */
    override fun setInnValid(valid: Boolean) {
        if(valid){
            requireView().findViewById<TextInputContainerInn>(textContainerInn).isValid = true
            if(!requireView().findViewById<ImageView>(innMark).isVisible()){
                requireView().findViewById<ImageView>(innMark).show()
                (requireView().findViewById<ImageView>(innMark).drawable as AnimatedVectorDrawable).start()
            }
        }else{
            requireView().findViewById<ImageView>(innMark).invisible()
            requireView().findViewById<TextInputContainerInn>(textContainerInn).isValid=false
        }
    }

    /**
     * After the base class finishes, the children of slidingContainer fade in one after another,
     * starting after a 300 delay.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        requireView().findViewById<LinearLayout>(slidingContainer).children.fadeInSequence(startDelay = 300)
    }


    /**
     * The fade out starts here because requireView() would throw once the view is destroyed.
     */
    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        requireView().findViewById<LinearLayout>(slidingContainer).children.fadeOutSequence()
    }

    /**
     * The adapter and the selection listener both index Agent.values(), so a spinner position maps
     * straight back to the same enum constant. For example, position 0 is Agent.values()[0], the
     * same agent the presenter selects in its init.
     */
    private fun setupAgentSpinner() {
        AgentSpinnerAdapter(requireContext(), Agent.values()).let {
            requireView().findViewById<Spinner>(spinnerAgent).adapter = it
        }
        requireView().findViewById<Spinner>(spinnerAgent).setOnItemSelected { position -> presenter.selectAgent(Agent.values()[position]) }
    }

    /**
     * Each of these helpers passes slidingContainer and one input container to transitionIn or
     * transitionOut.
     */
    private fun showCompanyNameInput() {
        transitionOut(requireView().findViewById<LinearLayout>(slidingContainer), requireView().findViewById<TextInputContainer>(textContainerCompanyName))
    }

    private fun hideCompanyNameInput() {
        transitionIn(requireView().findViewById<LinearLayout>(slidingContainer), requireView().findViewById<TextInputContainer>(textContainerCompanyName))
    }

    private fun hideInnInput() {
        transitionIn(requireView().findViewById<LinearLayout>(slidingContainer),requireView().findViewById<TextInputContainerInn>(textContainerInn))
    }

    private fun showInnInput() {
        transitionOut(requireView().findViewById<LinearLayout>(slidingContainer),requireView().findViewById<TextInputContainerInn>(textContainerInn))


    }

    /**
     * Only delegates to the base implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
