/*
 * Declares the calls IncomeTaxPresenter makes on its screen: navigation, period display as a year
 * and quarter, visibility toggles for the loading, retry, error, tax-content and not-employed
 * states, and rendering of the current tax and the yearly monthly list.
 */
package app.income.tax

import com.daltario.android.model.dto.CurrentTaxDto
import com.daltario.android.model.dto.TaxDto
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import app.mvp.base.ActionView

interface IncomeTaxView: ActionView {

    fun navigateBack()
    fun initPeriod(year: Int, quarter: Int)
    fun showTaxesForPeriod(valid: Boolean, date: Calendar)
    fun navigateToAddIncome()
    fun showCurrentTax(tax: CurrentTaxDto, now: Date)
    fun setLoading3(loading: Boolean)
    fun setRetryVisible(visible: Boolean)
    fun showTaxList(monthlyTaxes: ArrayList<TaxDto>, quarter: Int)
    fun setErrorVisible(visible: Boolean)
    fun setIsCurrentPeriod(current: Boolean)
    fun setIsFirstPeriod(current: Boolean)
    fun setTaxContentVisible(visible: Boolean)
    fun setNotEmployedVisible(visible: Boolean)

    fun showPeriod(year: Int, quarter: Int)
    fun showTaxDetails(tax: CurrentTaxDto)
}
