/*
 * Navigation callbacks, each taking the id of the partner request, document or partner to open.
 */
package login

interface PartnershipRouter {
    fun openPartnerRequest(id: Long)
    fun openDocument(id: Long)
    fun openPartner(id: Long)
}
