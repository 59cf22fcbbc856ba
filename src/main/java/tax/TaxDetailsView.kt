/*
 * View contract for receiving the tax DTO to display.
 */
package tax

import app.mvp.base.ActionView
import com.daltario.android.model.dto.CurrentTaxDto

interface TaxDetailsView : ActionView {
    fun showTaxes(currentTax: CurrentTaxDto)
}
