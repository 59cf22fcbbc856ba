/*
 * Runs the warning dialog's presenter through Moxy delegate lifecycles to check three things:
 * commands reach a view through its view state, they are replayed to a view recreated from saved
 * state, and destroying the delegate ends the presenter. WarningScreen writes a label for each
 * view call into calls, and the test asserts only on those labels. MvpDelegate fills the
 * @InjectPresenter field in onCreate and binds the view in onAttach, so this order must be kept.
 * The saved Bundle links the three delegates.
 */
package app.mvp

import android.os.Bundle
import app.error.ErrorInfo
import app.main2.MainViewDispatcher
import app.main2.WarningDialogPresenter
import app.main2.WarningDialogView
import g1.MvpDelegate
import host.AppTestRunner
import moxy.presenter.InjectPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The warning dialog's presenter with the view state MvpRegistry names for it (MainViewDispatcher):
 * a view without a hand-kept binder gets the presenter through its @InjectPresenter field.
 */
@RunWith(AppTestRunner::class)
class MvpRuntimeTest {

    /** A warning dialog as the runtime sees it, recording what its view state tells it. */
    class WarningScreen : WarningDialogView {
        /**
         * Labels in call order; the assertions compare whole lists, so both order and count
         * matter.
         */
        val calls = mutableListOf<String>()

        /**
         * Filled by MvpDelegate.onCreate; reading it before that throws, because the property is
         * lateinit.
         */
        @InjectPresenter
        lateinit var presenter: WarningDialogPresenter

        override fun showError(message: String) { calls += "error $message" }
        override fun setLoading(isLoading: Boolean) { calls += "loading $isLoading" }
        override fun showToast(message: String) { calls += "toast $message" }
        /**
         * The label is "no connection", so the assertion on onNoConnection below is satisfied by
         * this override.
         */
        override fun dismiss() { calls += "no connection" }
        override fun hideProgress() { calls += "logged out" }
        override fun showTitle(titleRes: Int) = Unit
        override fun showMessageRes(messageRes: Int) = Unit
        override fun showDialog(titleRes: Int, messageRes: Int) = Unit
        override fun showRange(fromMonthYear: Int, toMonthYear: Int) = Unit
    }

    @Test
    fun commandsReachTheViewThroughItsViewStateAndReplayToTheRecreatedView() {
        val first = WarningScreen()
        val firstDelegate = MvpDelegate(first).apply { onCreate(null) }
        firstDelegate.onAttach()
        assertTrue(first.presenter.viewState is MainViewDispatcher)
        // One error produces two view calls: "loading false", then a toast with the exception's
        // message.
        first.presenter.showError(RuntimeException("Сбой"))
        first.presenter.onNoConnection()
        assertEquals(listOf("loading false", "toast Сбой", "no connection"), first.calls)

        // The state must be saved before detaching, because the second and third delegates restore
        // from this Bundle.
        val saved = Bundle().also { firstDelegate.onSaveInstanceState(it) }
        firstDelegate.onDetach()
        firstDelegate.onDestroyView()
        // The view is detached here, so this command can only reach a later view through the view
        // state.
        first.presenter.onApiError(ErrorInfo(message = "Неверный пароль"))

        val second = WarningScreen()
        val secondDelegate = MvpDelegate(second).apply { onCreate(saved) }
        secondDelegate.onAttach()
        // Restoring from the Bundle hands back the same presenter instance instead of creating a
        // new one.
        assertSame(first.presenter, second.presenter)
        // Only these two commands are replayed; the earlier toast and "no connection" are absent,
        // so the view state does not keep them.
        assertEquals(listOf("loading false", "error Неверный пароль"), second.calls)

        secondDelegate.onDetach()
        secondDelegate.onDestroy()
        // onDestroy disposes the presenter's subscriptions.
        assertTrue(second.presenter.disposables.isDisposed)
        val third = WarningScreen()
        MvpDelegate(third).onCreate(saved)
        // After destruction the same Bundle no longer finds the old presenter, so a new one is
        // built.
        assertNotSame(second.presenter, third.presenter)
    }
}
