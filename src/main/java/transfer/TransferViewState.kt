/*
 * Marker view-state type that ties transfer presenters and holders together.
 */
package transfer

import list.item.ItemView

interface TransferViewState : ItemView
