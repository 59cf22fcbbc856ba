package list.item

/**
 * The view side of a list item: the holder that shows the item, which its presenter drives.
 */
interface ItemView
