/*
 * Click callbacks that identification rows carry for their holders.
 */
package identification

interface IdentificationActions {

    fun onStartVerification()

    fun onUploadDocument()

    fun onRetry()
}
