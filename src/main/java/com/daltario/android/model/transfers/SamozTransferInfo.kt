/*
 * Transfer details that add a wallet number and a free-text comment.
 */
package com.daltario.android.model.transfers

class SamozTransferInfo(serviceId: Int) :
        TransferInfo(
                serviceId
        ) {
    var walletNumber = ""
    var comment = ""
}
