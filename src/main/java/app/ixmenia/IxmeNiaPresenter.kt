/*
 * Holds the income form's field values and, after each setter, recomputes validity and pushes the
 * result to the view's submit button. init calls selectAgent first, so selectedAgent is set before
 * any validation reads it. submit builds the IncomeModelDto only when the form is valid.
 */
package app.ixmenia

import app.common.isInPast
import app.common.containsDivider
import app.inject.BasePresenter
import app.ixmenia.ui.IncomeModelDto
import com.daltario.android.model.Agent
import java.util.Calendar

class IxmeNiaPresenter : BasePresenter<IxmeNiaView>() {

    private lateinit var selectedAgent: Agent
    private var service = ""
    private var companyName :String? = null
    private var inn: String? = null
    private var amount: Float? = null
    private var selectedDate: Calendar?=null

    init {
        // select first item on spinner on start
        selectAgent(Agent.values().first())
    }

    /**
     * The form is valid when service is non-blank, a date is set and in the past, and amount is
     * above zero. An unparsable amount such as "abc" becomes null, then 0f, and fails. FIZ_LICO
     * needs nothing more. UR_LICO also needs a non-blank company name and an INN containing a
     * divider. Any other agent needs a non-blank company name.
     */
    private fun isFormValid(): Boolean {
        return !service.isBlank() && selectedDate?.isInPast()?:false && (amount?:0f)>0f
                && when (selectedAgent) {
                    Agent.FIZ_LICO -> true
                    Agent.UR_LICO -> companyName?.let { !it.isBlank() }?:false && inn?.let { it.containsDivider() }?:false
                    else -> companyName?.let { !it.isBlank() }?:false
                }
    }

    private fun updateSubmitState() {
        view.setSubmitEnabled(isFormValid())
    }

    fun selectAgent(agent: Agent) {
        selectedAgent = agent
        view.showAgent(agent)
        updateSubmitState()
    }

    fun setAmount(amount: String) {
        this.amount = amount.toFloatOrNull()
        updateSubmitState()
    }

    fun setCompanyName(companyName: String) {
        this.companyName = companyName
        updateSubmitState()
    }

    fun submit() {
        if (isFormValid())
            // isFormValid is false when selectedDate is null, so the !! only runs with a date set.
            view.submitIxmeNia(
                IncomeModelDto(
                    selectedAgent.serverConst,
                    service,
                    companyName,
                    inn,
                    selectedDate!!.time,
                    amount?:0f
                )
            )
    }

    fun openDatePicker() {
        view.showDatePicker(selectedDate)
    }

    fun onDateSet(year: Int, month: Int, day: Int) {
        // The first pick creates a Calendar at the current time. Each pick then overwrites only
        // year, month and day and keeps the earlier time of day. month goes straight into
        // Calendar.MONTH, which counts from zero.
        selectedDate?: let{ selectedDate = Calendar.getInstance()}
        selectedDate?.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            view.showDate(this)
            updateSubmitState()
        }
    }

    /**
     * The raw text is stored as typed; the validity mark depends only on containsDivider.
     */
    fun onInnChanged(inn: String) {
        this.inn = inn
        if (inn.containsDivider())
            view.setInnValid(true)
        else view.setInnValid(false)
        updateSubmitState()
    }

    fun setService(service: String) {
        this.service = service
        updateSubmitState()
    }
}
