/*
 * Rows of the identification list. Two row types carry an IdentificationActions handler for
 * clicks, and two carry document data. The adapter maps each subclass to its own layout and
 * holder.
 */
package identification

import com.daltario.android.model.dto.identification.IdentificationDataDto
import com.daltario.android.model.dto.identification.IdentificationDocumentDto

sealed class IdentificationItem {
    class WarningHeaderItem(val clickHandler: IdentificationActions) :
        IdentificationItem()

    class ButtonsItem(val clickHandler: IdentificationActions) :
        IdentificationItem()

    class DocumentMainItem(val data: IdentificationDataDto) :
        IdentificationItem()

    class DocumentItem(val data: IdentificationDocumentDto) :
        IdentificationItem()
}
