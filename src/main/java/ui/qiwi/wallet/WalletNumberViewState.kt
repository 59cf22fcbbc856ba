/*
 * Marker type for the wallet number row that adds nothing to TransferViewState.
 */
package ui.qiwi.wallet

import app.transfer.ui.TransferViewState

interface WalletNumberViewState : TransferViewState
