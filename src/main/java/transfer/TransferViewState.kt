package transfer

import item.BaseViewState

/**
 * Declares no members and only narrows the state type TransferPresenter accepts.
 */
interface TransferViewState : BaseViewState
