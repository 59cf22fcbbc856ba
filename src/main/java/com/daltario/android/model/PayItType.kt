/*
 * Plain string constants naming the pay-it request kinds.
 */
package com.daltario.android.model

object PayItType {
    const val INVOICE = "INVOICE"
    const val CASHBOX = "CASHBOX"
    const val MONEY_BOX = "MONEY_BOX"
    const val MONEY_REQUEST = "MONEY_REQUEST"
}
