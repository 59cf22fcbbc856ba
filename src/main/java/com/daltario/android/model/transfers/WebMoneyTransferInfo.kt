/*
 * WebMoney transfer details, adding the destination wallet number.
 */
package com.daltario.android.model.transfers

class WebMoneyTransferInfo(serviceId: Int) :
        TransferInfo(
                serviceId
        ) {
    var walletNumber = ""
}
