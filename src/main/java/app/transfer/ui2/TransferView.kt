/*
 * Marker interface that ties the card transfer holder and presenter to TransferViewState and adds
 * no members.
 */
package app.transfer.ui2

import transfer.TransferViewState

interface TransferView : TransferViewState
