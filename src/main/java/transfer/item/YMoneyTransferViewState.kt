/*
 * Marker view-state interface linking the YMoney holder to its builder; it adds no members.
 */
package transfer.item

import transfer.TransferViewState

interface YMoneyTransferViewState: TransferViewState
