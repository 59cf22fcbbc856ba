/*
 * Callbacks the presenter uses to drive the income form: agent display, submit state, date text
 * and picker, INN validity and final submission.
 */
package app.ixmenia

import app.ixmenia.ui.IncomeModelDto
import app.mvp.base.ActionView
import com.daltario.android.model.Agent
import java.util.Calendar

interface IxmeNiaView : ActionView {

    fun showAgent(agent: Agent)
    fun submitIxmeNia(model: IncomeModelDto)
    fun setSubmitEnabled(enabled: Boolean)

    fun showDate(time: Calendar?)
    fun showDatePicker(calendar: Calendar?)
    fun setInnValid(valid:Boolean)

}
