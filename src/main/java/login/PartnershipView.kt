/*
 * Lets the presenter select a tab by its key and toggle the dot on each tab.
 */
package login

import app.mvp.base.ActionView

interface PartnershipView : ActionView {
    fun selectTab(tabKey: String)
    fun setPartnersIndicatorVisible(visible: Boolean)
    fun setDocumentsIndicatorVisible(visible: Boolean)

}
