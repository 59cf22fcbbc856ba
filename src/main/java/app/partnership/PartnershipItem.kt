/*
 * Row models for PartnershipAdapter: a partnership, a request, or the single shared empty
 * placeholder.
 */
package app.partnership

import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.model.db.PartnershipRequestRealm

sealed class PartnershipItem {
    class Partnership(val partnership: PartnershipRealm) : PartnershipItem()
    class Request(val request: PartnershipRequestRealm) : PartnershipItem()
    object Empty : PartnershipItem()
}
