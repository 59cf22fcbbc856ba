/*
 * Passes a non-null tax DTO to the view once, at construction; null shows nothing.
 */
package tax

import app.inject.BasePresenter
import com.daltario.android.model.dto.CurrentTaxDto

class TaxDetailsPresenter(dto: CurrentTaxDto?) :
    BasePresenter<TaxDetailsView>() {

    init {
        dto?.let {
            viewState.showTaxes(dto)
        }
    }
}
