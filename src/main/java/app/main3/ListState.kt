package app.main3

/**
 * Where a paged list stands: the page to ask for next, its size, and whether only unread items
 * are wanted.
 */
class ListState {

    /**
     * Pages count from 1, as the server counts them. onNextPage runs when the next page is wanted.
     */
    class PaginationInfo(val pageSize: Int, val onNextPage: () -> Unit) {
        var page = 1
        var onlyUnread = false
    }
}
