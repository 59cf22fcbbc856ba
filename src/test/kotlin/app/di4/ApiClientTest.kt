package app.di4

import app.common.md5
import app.error.ErrorInfo
import app.inject.Dependencies
import app.mvp.MvpRuntimeTest.WarningScreen
import backend.BackendServer
import com.daltario.android.App
import com.daltario.android.presentation.auth.Screens.waitFor
import com.selfwork.android.R
import g1.MvpDelegate
import host.AppTestRunner
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/**
 * ApiClient as App builds it, against the backend stand-in (which checks sl-client-login,
 * sl-client-pwd-hash and sl-hash): who calls are signed as, and how a refusal or no network
 * reaches the user through a presenter.
 */
@RunWith(AppTestRunner::class)
class ApiClientTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val prefs get() = app.preferences
    private val api get() = Dependencies().restApi

    /**
     * Subscribes, blocks until the call ends and returns its only error; single() fails the test
     * if the call succeeded.
     */
    private fun <T> Single<T>.error(): Throwable = test().apply { awaitTerminalEvent() }.errors().single()

    /**
     * onCreate and onAttach bind the screen to its presenter, so what the presenter reports is
     * recorded in screen.calls.
     */
    private fun screen() = WarningScreen().also { MvpDelegate(it).apply { onCreate(null); onAttach() } }

    /** Signs [phone] in as the login flow leaves it, with [password] as the stored one. */
    private fun signIn(phone: String, password: String): String {
        // The backend always stores right-password for the new client; only the hash kept in prefs
        // follows the argument, so any other password makes signed calls mismatch.
        val id = BackendServer.registerClient(phone, "right-password")
        prefs.phone = phone
        prefs.passwordHash = md5(password)
        prefs.userId = id
        prefs.setLoggedIn(true)
        return id.toString()
    }

    @Test
    fun callsAreSignedAsTheStoredClient() {
        val id = signIn("79160000001", "right-password")
        api.clientInfoService.getPrivateOptions(id).blockingGet()

        // The stored hash no longer matches the backend's, so the same call is refused with 401.
        prefs.passwordHash = md5("wrong-password")
        assertEquals(401, (api.clientInfoService.getPrivateOptions(id).error() as HttpException).code())
    }

    @Test
    fun aRefusalShowsTheServersMessageAndAnUnauthorizedOrBlockedClientIsLoggedOut() {
        val id = signIn("79160000002", "right-password")
        val screen = screen()
        // Appending 0 to the id asks for a different client, which the backend refuses. The
        // presenter ends loading, shows the server's message and leaves the user logged in.
        screen.presenter.showError(api.clientInfoService.getPrivateOptions(id + "0").error())
        assertEquals(listOf("loading false", "error Нет доступа"), screen.calls)
        assertTrue(prefs.isLoggedIn())

        prefs.passwordHash = md5("changed-elsewhere")
        screen.presenter.showError(api.clientInfoService.getPrivateOptions(id).error())
        assertTrue("error " + app.getString(R.string.network_error_unauthorized) in screen.calls)
        waitFor { screen.calls.last() == "logged out" } // once the server has answered the log-out
        assertFalse(prefs.isLoggedIn())
        assertEquals("", prefs.phone)

        prefs.setLoggedIn(true)
        // An error whose code is client.blocked must log the user out as well, without any HTTP
        // 401.
        screen.presenter.onApiError(ErrorInfo("400", "Кошелёк закрыт", "client.blocked"))
        waitFor { !prefs.isLoggedIn() }
    }

    @Test
    fun noServerIsReportedAsNoConnection() {
        // The .invalid top-level domain never resolves, so the client built here reaches no
        // server. The finally block puts the shared host back for later tests.
        ApiHosts.set("http://no-server.invalid/")
        try {
            val offline = ApiClient(app, prefs)
            val screen = screen()
            screen.presenter.showError(offline.clientInfoService.getPrivateOptions("1").error())
            assertEquals(listOf("loading false", "no connection"), screen.calls)
        } finally {
            ApiHosts.set(BackendServer.baseUrl)
        }
    }
}
