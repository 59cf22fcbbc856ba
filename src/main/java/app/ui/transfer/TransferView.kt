package app.ui.transfer

import app.transfer.ui.TransferViewState

/**
 * Adds nothing to TransferViewState; ties it to this package's holder and presenter.
 */
interface TransferView : TransferViewState
