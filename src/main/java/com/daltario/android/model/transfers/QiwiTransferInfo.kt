/*
 * Qiwi transfer details, adding the destination wallet number.
 */
package com.daltario.android.model.transfers

class QiwiTransferInfo(serviceId: Int) :
        TransferInfo(
                serviceId
        ) {
    var walletNumber = ""
}
