/*
 * View-state type linking the wallet transfer presenter and view holder; it adds nothing to
 * TransferViewState.
 */
package transfers.qiwi.ui

import transfer.TransferViewState

interface QiwiTransferViewState : TransferViewState {
}
