package app.transfer.ui

import list.item.ItemView

/**
 * Adds no members to ItemView; it only bounds the transfer generics.
 */
interface TransferViewState : ItemView
