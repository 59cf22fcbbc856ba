/*
 * On creation it requests reference data and the first page of incoming messages, storing each
 * response in Realm, and sets analytics user properties from the user already in Realm. Tab
 * actions switch the view's selected tab. Opening the wallet also reloads the client's personal
 * data into Realm. Every network call goes through applySchedulers, is registered with
 * addDisposable and reports failures through showError.
 */
package app.main3

import app.analytics.UserProperty as AnalyticsParam
import app.analytics.UserProperty
import app.common.applySchedulers
import app.inject.BasePresenter
import app.model.theme.Analytics
import com.daltario.android.model.db.MessageRealm
import com.daltario.android.model.db.ServiceRealm
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.model.db.references.CashSourceRealm
import com.daltario.android.model.db.references.CommissionProfileRealm
import com.daltario.android.model.db.references.CurrencyRealm
import com.daltario.android.model.db.references.MenuItemRealm
import com.daltario.android.model.db.references.OperationTypeRealm
import com.daltario.android.model.dto.MessageDto
import com.daltario.android.model.dto.references.ReferencesResponse
import com.daltario.android.model.repos.getUser
import com.daltario.android.network.model.ClientInfoResponse
import com.daltario.android.network.model.PaginationResponse
import com.daltario.android.network.model.Response
import com.daltario.android.presentation.main.MainView
import io.reactivex.rxkotlin.subscribeBy
import notifications.NotificationsPresenter.ListState

class MainPresenter : BasePresenter<MainView>() {

    /**
     * While true, saveMessages deletes every stored message before writing the new page, so
     * storage then holds only that response's messages.
     */
    private var isInitialLoad : Boolean = true

    /**
     * Both loads are asynchronous, so initAnalytics runs first, using whatever user is already
     * stored rather than data from these requests.
     */
    init {
        loadReferences()
        // The onlyUnread, page and pageSize values of this object become the query values in
        // loadMessages.
        loadMessages(ListState.PaginationInfo(20) { })
        initAnalytics()
    }

    /**
     * The response is saved in doOnSuccess before the subscriber sees it, and an exception thrown
     * while saving reaches onError, so it is shown like a network error.
     */
    private fun loadClientInfo() {
       val call = restApi.clientInfoService.getClientPersonalData(preferences.userId.toString())
           .applySchedulers()
           .doOnSuccess { response -> saveUserData(response) }
        addDisposable(call.subscribeBy(onError = { showError(it) }))
    }

    private fun loadMessages(pagination: ListState.PaginationInfo) {
        addDisposable(restApi.messagesService.getIncomeMessages(preferences.userId.toString(), pagination.onlyUnread, pagination.page, pagination.pageSize)
                .applySchedulers()
                .subscribeBy(onError = { showError(it) }, onSuccess = { saveMessages(it) }))
    }

    private fun loadReferences() {
        addDisposable(restApi.referencesService.loadReferences()
                .applySchedulers()
                .subscribeBy(onError = { showError(it) }, onSuccess = { saveReferences(it.data) }))
    }

    /**
     * Nothing is written when fromDto returns null; otherwise copyToRealmOrUpdate replaces any
     * stored user with the same primary key.
     */
    private fun saveUserData(response: Response<ClientInfoResponse>) {
        realm.executeTransaction { transactionRealm ->
            val userRealm = UserRealm.fromDto(response.data)
            userRealm?.let { transactionRealm.copyToRealmOrUpdate(it) }
        }
    }

    private fun initAnalytics() {
        // With no stored user, client is null and the id renders as "wallet_null" in both places
        // below.
        val user = getUser(realm)
        val client = user?.client
        Analytics.initialize("wallet_${client?.id}", "YOUR_USER_AUTH_KEY")
        ArrayList<AnalyticsParam>().apply {
            // Missing parts become empty strings but the spaces stay, e.g. first "Ann", last "Lee"
            // and no middle name give "Ann Lee " with a trailing space.
            add(UserProperty(UserProperty.Key.NAME, "${client?.firstName ?: ""} ${client?.lastName ?: ""} ${client?.middleName ?: ""}"))
            add(UserProperty(UserProperty.Key.EMAIL, "${client?.email ?: ""}"))
            add(UserProperty(UserProperty.Key.PHONE, preferences.phone))
            add(UserProperty("user_id", "wallet_${client?.id}"))
            add(UserProperty("phone", preferences.phone))
            add(UserProperty("name", "${client?.firstName ?: ""} ${client?.lastName ?: ""} ${client?.middleName ?: ""}"))
            add(UserProperty("tab", "wallet"))
            // toString on a null itn yields the text "null" rather than an empty value.
            add(UserProperty("worker_inn", client?.itn.toString()))
        }.also { Analytics.setUserProperties(it) }
    }


    private fun saveMessages(response : Response<PaginationResponse<MessageDto>>) {
        realm.executeTransaction {
            if (isInitialLoad) {
                realm.where(MessageRealm::class.java).findAll().deleteAllFromRealm()
            }
            // mapNotNull drops DTOs that fromDto cannot convert. If data or values is null,
            // nothing is written, yet the earlier delete still commits on an initial load.
            val messages = response.data?.values?.mapNotNull { MessageRealm.fromDto(it) }
            messages?.let(realm::copyToRealmOrUpdate)
        }
    }

    private fun saveReferences(response : ReferencesResponse?) {
        // A null response stores version 0.
        preferences.referencesVersion = response?.version ?: 0

        // Conversion happens before the transaction, so the write transaction only holds the copy
        // calls.
        val currencies = response?.currencies?.map { CurrencyRealm.fromDto(it) }
        val cashSources = response?.cashSources?.map { CashSourceRealm.fromDto(it) }
        val services = response?.services?.map { ServiceRealm.fromDto(it) }
        val commissionProfiles = response?.commissionProfiles?.map { CommissionProfileRealm.fromDto(it) }
        val menuItems = response?.menuItems?.map { MenuItemRealm.fromDto(it) }
        val operationTypes = response?.operationTypes?.map { OperationTypeRealm.fromDto(it) }

        // All six lists are written in a single transaction, so they commit together or not at
        // all; a null list is skipped without affecting the others.
        realm.executeTransaction { transactionRealm ->
            currencies?.let(transactionRealm::copyToRealmOrUpdate)
            cashSources?.let(transactionRealm::copyToRealmOrUpdate)
            services?.let(transactionRealm::copyToRealmOrUpdate)
            commissionProfiles?.let(transactionRealm::copyToRealmOrUpdate)
            menuItems?.let(transactionRealm::copyToRealmOrUpdate)
            operationTypes?.let(transactionRealm::copyToRealmOrUpdate)
        }
    }

    /**
     * Transfers do not select a tab; the view is asked to suspend navigation instead.
     */
    fun onOpenTransfers() = viewState.suspendNavigation()

    fun onOpenChat() = viewState.selectTab(MainView.Tab.CHAT)

    fun onOpenReporting() = viewState.selectTab(MainView.Tab.REPORTING)

    /**
     * Client data is fetched again each time the wallet tab is opened.
     */
    fun onOpenWallet() {
        viewState.selectTab(MainView.Tab.WALLET)
        loadClientInfo()
    }

}
