/*
 * Base for presenters. It reaches injected services through one Dependencies instance, holds a
 * Realm instance and a set of Rx subscriptions, and turns errors into view calls. Errors come in
 * through showError or the ErrorCallback overrides. A 401 code or a blocked-client message code
 * triggers logout, which calls the server and then resets the theme, preferences, Realm data and
 * push token. onDestroy closes the Realm and disposes the subscriptions.
 */
package app.inject

import android.content.Context
import android.text.TextUtils
import app.common.BiometricAuthenticator
import app.common.applySchedulers
import app.config.EncryptedPrefs
import app.di4.ApiClient
import app.error.ErrorCallback
import app.error.ErrorHandler
import app.error.ErrorInfo
import app.model.theme.ThemeHelper
import app.mvp.base.ActionView
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.realm.Realm
import timber.log.Timber

abstract class BasePresenter<T : ActionView> : g1.d_2<T>(), ErrorCallback {
    /**
     * These getters read through dependencies, so they return whatever was injected when that
     * instance was built.
     */
    val preferences: EncryptedPrefs
        get() = dependencies.preferences
    val restApi: ApiClient
        get() = dependencies.restApi
    val context: Context
        get() = dependencies.applicationContext
    val protectionManager: BiometricAuthenticator
        get() = dependencies.protectionManager
    /**
     * Dependencies injects itself in its constructor, so App.appComponent must exist before any
     * presenter is created.
     */
    var dependencies = Dependencies()
        private set
    /**
     * Opened in init and closed in onDestroy(), so each presenter keeps one instance for its whole life.
     */
    val realm: Realm
    /** The view state, under the name most presenters call it by. */
    val view: T
        get() = viewState
    override fun onFirstViewAttach() {
        // The push token is set up before the base class runs its own first-attach logic.
        dependencies.pushHelper.setupPushToken2()
        super.onFirstViewAttach()
    }

    /**
     * Clears every stored preference. Then, in one Realm transaction, it removes change listeners
     * and deletes all Realm objects.
     */
    protected fun addRealmListener() {
        preferences.resetAll()
        realm.executeTransaction { realm -> onRealmChanged(realm) }
    }

    /**
     * Created on first use. After onDestroy disposes it, RxJava's CompositeDisposable disposes any
     * further added subscription at once.
     */
    val disposables by lazy {
        CompositeDisposable()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun onRealmChanged(realm: Realm) {
        // The parameter is the transaction's Realm, while this.realm is the field. Listeners are
        // removed from the field and data is deleted through the transaction.
        this.realm.removeAllChangeListeners()
        realm.deleteAll()
    }

    private fun requestFirebaseToken() {
        FirebaseMessaging.getInstance().token
    }

    open fun showError(error: Throwable) {
        viewState.setLoading(false)
        // Loading stops first, then the error goes to ErrorHandler with this presenter passed as
        // the callback.
        ErrorHandler.handleError(context, error, this)
    }

    /**
     * Local state is reset and onSuccess runs once the server has answered, so the request still
     * carries the login; they run even if the request fails.
     */
    protected open fun logout(onSuccess: () -> Unit, onError: (error: Throwable) -> Unit) {
        // On either outcome, doOnTerminate runs before the subscribeBy callbacks, and doFinally
        // runs after them.
        addDisposable(restApi.clientInfoService.logout(preferences.userId.toString())
                .doFinally {
                    requestFirebaseToken()
                }.applySchedulers().doOnTerminate {
                    ThemeHelper.reset()
                    addRealmListener()
                    dependencies.pushHelper.deletePushToken2()
                    onSuccess()
                }.subscribeBy({
                    onError(it)
                }, {
                    Timber.tag("BASE_PRESENTER").d("Log out")
                }))
    }

    @Override
    override fun onError(error: Throwable?) {
        error?.let {
            // An error with no localized message shows no toast.
            if (it.localizedMessage != null) viewState.showToast(error.localizedMessage)
        }
    }

    @Override
    override fun onApiError(error: ErrorInfo) {
        // A null or empty message shows nothing, but the code checks below still run.
        if (!TextUtils.isEmpty(error.message)) {
            viewState.showError(error.message!!)
        }
        // The code is compared as a string, so only an exact "401" matches.
        if ("401" == error.code) {
            logout({ viewState.hideProgress() }) {}
        }
        // A null msgCode becomes the text "null" and never matches. Lowercasing makes the match
        // case-insensitive, e.g. "Client.Blocked" gives "client.blocked", which matches.
        if (("" + error.msgCode?.toLowerCase()).contains("client.blocked")) {
            logout({
                viewState.hideProgress()
            }, {})
        }
    }

    @Override
    override fun onNoConnection() {
        viewState.dismiss()
    }

    @Override
    override fun onDestroy() {
        // The Realm closes first, then subscriptions are disposed, then the base class tears down.
        realm.close()
        disposables.dispose()
        super.onDestroy()
    }

    init {
        realm = Realm.getDefaultInstance()
    }
}
