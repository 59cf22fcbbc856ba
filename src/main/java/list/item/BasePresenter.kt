/*
 * Base presenter that supplies context, preferences and an API client from one Dependencies
 * object, opens the default Realm at construction, and collects Rx subscriptions until dispose.
 * Errors go through ErrorHandler with this presenter as callback, which shows a message for plain
 * and API errors and ignores lost connections.
 */
package list.item

import android.content.Context
import android.text.TextUtils
import app.config.EncryptedPrefs
import app.di4.ApiClient
import app.error.ErrorCallback
import app.error.ErrorHandler
import app.error.ErrorInfo
import app.inject.Dependencies
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import app.util.MessageUtils

abstract class BasePresenter<V : ItemView>(
    protected val viewState: V,
) : ErrorCallback {

    private var contextProvider: Dependencies =
        Dependencies()
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Opened once per presenter; dispose closes it and nothing reopens it.
     */
    private val defaultInstance: Realm = Realm.getDefaultInstance()

    protected val context: Context
        get() = contextProvider.applicationContext

    protected val router: EncryptedPrefs
        get() = contextProvider.preferences

    @Suppress("PropertyName")
    protected val defaultInstance2: Realm
        get() = defaultInstance

    protected val analytics: ApiClient
        get() = contextProvider.restApi

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected open fun handleError(throwable: Throwable) {
        ErrorHandler.handleError(context, throwable, this)
    }

    open fun dispose() {
        defaultInstance.close()
        disposables.dispose()
        // A fresh container is needed because a disposed CompositeDisposable immediately disposes
        // anything added to it later.
        disposables = CompositeDisposable()
    }

    override fun onNoConnection() {}

    override fun onError(throwable: Throwable?) {
        throwable?.let {
            if (!it.localizedMessage.isNullOrBlank()) {
                MessageUtils.showMessage(context, it.localizedMessage ?: "")
            }
        }
    }

    override fun onApiError(data: ErrorInfo) {
        // isEmpty is true for null, so message is non-null inside this branch.
        if (!TextUtils.isEmpty(data.message)) {
            MessageUtils.showMessage(context, data.message!!)
        }
    }
}
