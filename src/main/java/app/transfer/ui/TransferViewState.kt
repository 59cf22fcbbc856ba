package app.transfer.ui

import list.item.BaseViewState

/**
 * Adds no members to BaseViewState; it only bounds the transfer generics.
 */
interface TransferViewState : BaseViewState
