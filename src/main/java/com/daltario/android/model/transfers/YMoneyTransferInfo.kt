/*
 * YMoney transfer details, adding the destination wallet number.
 */
package com.daltario.android.model.transfers

class YMoneyTransferInfo(serviceId: Int) :
        TransferInfo(
                serviceId
        ) {
    var walletNumber = ""
}
