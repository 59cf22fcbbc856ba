/*
 * For each id the source emits, posts one key/value user property to the API and emits true only
 * for an HTTP 200 response. Any error in the chain ends it with a single false instead of an error
 * signal.
 */
package app.data.rx

import app.model.theme.ApiClient
import app.model.user.UserProperty
import app.network.response.Response2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

fun Observable<String>.setUserProperty(key: String, value: String): Observable<Boolean> {
    // The key gets a dollar-sign prefix, so key "theme" is sent as "$theme".
    val property = UserProperty("$$key", value)

    return Observable.defer { setUserPropertyDeferred(this, property) }
        .onErrorReturn { onPropertyError(it) }
}

private fun setUserPropertyDeferred(source: Observable<String>, property: UserProperty): ObservableSource<Boolean> =
    source.flatMap(Function<String, ObservableSource<Boolean>> { id ->
        postUserProperty(property, id)
    })

private fun postUserProperty(property: UserProperty, id: String): ObservableSource<Boolean> =
    ApiClient
        .getInstance().api.setUserProperty(id, property)
        .map { isSuccessResponse(it) }

private fun isSuccessResponse(it: Response2): Boolean =
    it.code == 200

private fun onPropertyError(it: Throwable): Boolean = false
