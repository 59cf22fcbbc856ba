package notifications

import app.common.applySchedulers
import app.common.onChange
import app.inject.BasePresenter
import com.daltario.android.model.db.MessageRealm
import com.daltario.android.model.dto.MessageDto
import com.daltario.android.model.repos.getAllMessages
import com.daltario.android.model.repos.getUnreadMessages
import com.daltario.android.network.model.PaginationResponse
import com.daltario.android.network.model.Response
import com.selfwork.android.R
import io.reactivex.rxkotlin.subscribeBy

/**
 * Shows the stored messages and keeps them in step with the server: pages are loaded as the list
 * reaches its end, and what is stored changes the list through the Realm listener.
 */
class NotificationsPresenter : BasePresenter<NotificationsView>() {

    /** How the list is shown and paged. */
    class ListState {

        enum class Filter {
            ALL,
            UNREAD
        }

        /**
         * Pages count from 1, as the server counts them. onNextPage runs when the list has shown its
         * last loaded item.
         */
        class PaginationInfo(val pageSize: Int, val onNextPage: () -> Unit) {
            var page = 1
            var onlyUnread = false
        }
    }

    private val allMessages = getAllMessages(realm)
    private val unreadMessages = getUnreadMessages(realm)
    private var filter = ListState.Filter.ALL
    private val pagination = ListState.PaginationInfo(20) { loadNextPage() }
    private val adapter = NotificationsAdapter(pagination, ::onMessageClick)

    /** The server's page count, known after the first page; null while a page loads. */
    private var pageCount: Int? = null

    init {
        view.setAdapter2(adapter)
        view.setSelection(filter)
        allMessages.onChange { render() }
        render()
        view.showProgress(true)
        loadPage()
    }

    private fun render() {
        val messages = if (filter == ListState.Filter.UNREAD) unreadMessages else allMessages
        adapter.setItems(messages.toList())
        view.setCounts(unreadMessages.size, allMessages.size)
        view.setNewCount(unreadMessages.size)
        view.setMarkAsReadVisible(unreadMessages.isNotEmpty())
        view.setContainerVisible(messages.isNotEmpty())
        view.showEmptyState(
            messages.isEmpty(),
            if (filter == ListState.Filter.UNREAD) R.string.notifications_empty_unread else R.string.notifications_empty_all
        )
    }

    private fun loadPage() {
        val previousPageCount = pageCount
        pageCount = null
        addDisposable(
            restApi.messagesService.getIncomeMessages(
                preferences.userId.toString(), pagination.onlyUnread, pagination.page, pagination.pageSize
            )
                .applySchedulers()
                .subscribeBy(onError = {
                    view.showProgress(false)
                    if (pagination.page > 1) pagination.page--
                    pageCount = previousPageCount
                    showError(it)
                }, onSuccess = ::savePage)
        )
    }

    /** The first page replaces what is stored, later pages add to it. */
    private fun savePage(response: Response<PaginationResponse<MessageDto>>) {
        view.showProgress(false)
        pageCount = response.data?.numberOfPages ?: 0
        val messages = response.data?.values?.mapNotNull { MessageRealm.fromDto(it) }
        realm.executeTransaction {
            if (pagination.page == 1) {
                it.where(MessageRealm::class.java).findAll().deleteAllFromRealm()
            }
            messages?.let(it::copyToRealmOrUpdate)
        }
    }

    private fun loadNextPage() {
        val pages = pageCount ?: return
        if (pagination.page < pages) {
            pagination.page++
            loadPage()
        }
    }

    private fun onMessageClick(message: MessageRealm) {
        view.onNotificationClick(message.id, message.eventTypeId)
    }

    fun onFilterSelected(filter: ListState.Filter) {
        this.filter = filter
        view.setSelection(filter)
        render()
    }

    /** Marks every message read on the server, then in the store. */
    fun onMarkAllReadClick() {
        addDisposable(
            restApi.messagesService.markAllMessagesRead()
                .applySchedulers()
                .subscribeBy(onError = ::showError, onComplete = ::markAllRead)
        )
    }

    private fun markAllRead() {
        val now = System.currentTimeMillis()
        realm.executeTransaction {
            unreadMessages.toList().forEach { message -> message.dateView = now }
        }
    }
}
