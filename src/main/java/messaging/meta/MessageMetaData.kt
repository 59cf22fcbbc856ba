/*
 * Holds mutable, nullable per-message fields, with data-class equality and copy.
 */
package messaging.meta

data class MessageMetaData(
    var vote: Int?,
    var comment: String?,
    var loading: Boolean?,
    var replied: Boolean?,
    var closed: Boolean?,
    var duration: Int?
)
