/*
 * Contract the presenter uses to push the combined list and to ask for navigation by id.
 */
package app.partnership4

import app.mvp.base.ActionView
import app.partnership.PartnershipItem

interface PartnersView : ActionView {
    fun showItems(partnerships: ArrayList<PartnershipItem>)
    fun openPartnership(id: Long)
    fun openPartnerProfile(id: Long)
}
