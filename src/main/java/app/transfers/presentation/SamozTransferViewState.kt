package app.transfers.presentation

import transfer.TransferViewState

/**
 * Marker view state that TransferAttributeBuilder and TransferInfoViewHolder are typed against.
 */
interface SamozTransferViewState :
    TransferViewState
