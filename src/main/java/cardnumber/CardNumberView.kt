/*
 * Callbacks the card number presenter uses to show card branding and the number's validity mark.
 */
package cardnumber

import app.transfer.ui.TransferViewState
import com.daltario.android.model.dto.CardInfoDto

public interface CardNumberView : TransferViewState {
    public abstract fun setupCardInfo(cardInfo: CardInfoDto)
    public abstract fun setNumberMarkState(draw: Boolean, isErrorState: Boolean)
}
