/*
 * Callbacks a partnership row uses for request replies and for opening or deleting a partnership.
 */
package app.partnership

import com.daltario.android.model.db.PartnershipRequestRealm

interface PartnershipClickListener {
    fun onRequestAccept(request: PartnershipRequestRealm)
    fun onRequestDecline(request: PartnershipRequestRealm)
    fun onPartnershipClick(id: Long)
    fun onPartnershipDelete(id: Long)
}
