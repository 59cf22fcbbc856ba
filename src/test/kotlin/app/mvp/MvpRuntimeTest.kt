package app.mvp

import android.app.Application
import android.os.Bundle
import g1.MvpDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * No first-commit presenter compiles yet (they all need BasePresenter's data layer), so a small
 * screen here goes the way such a screen goes: MvpRegistry has no binder or view state for it, so
 * the delegate fills its @InjectPresenter field and the presenter gets the view state built from
 * its view's strategies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MvpRuntimeTest {

    interface CounterView : g1.f_2 {
        @StateStrategyType(AddToEndSingleStrategy::class)
        fun showCount(count: Int)

        @StateStrategyType(OneExecutionStateStrategy::class)
        fun showToast(text: String)
    }

    class CounterPresenter(private var count: Int) : g1.d_2<CounterView>() {
        var destroyed = false

        init {
            viewState.showCount(count)
        }

        override fun onFirstViewAttach() = viewState.showToast("welcome")

        fun increment() = viewState.showCount(++count)

        override fun onDestroy() {
            destroyed = true
        }
    }

    class CounterScreen : CounterView {
        val calls = mutableListOf<String>()

        @InjectPresenter
        lateinit var presenter: CounterPresenter

        @ProvidePresenter
        fun providePresenter() = CounterPresenter(1)

        override fun showCount(count: Int) {
            calls += "count $count"
        }

        override fun showToast(text: String) {
            calls += "toast $text"
        }
    }

    @Test
    fun commandsReachTheViewAndReplayToTheRecreatedViewWithTheSamePresenter() {
        val first = CounterScreen()
        val firstDelegate = MvpDelegate(first).apply { onCreate(null) }
        firstDelegate.onAttach()
        first.presenter.increment()
        assertEquals(listOf("count 1", "toast welcome", "count 2"), first.calls)

        val saved = Bundle().also { firstDelegate.onSaveInstanceState(it) }
        firstDelegate.onDetach()
        firstDelegate.onDestroyView()
        first.presenter.increment()

        val second = CounterScreen()
        val secondDelegate = MvpDelegate(second).apply { onCreate(saved) }
        secondDelegate.onAttach()
        assertSame(first.presenter, second.presenter)
        assertEquals(listOf("count 3"), second.calls)

        secondDelegate.onDetach()
        secondDelegate.onDestroy()
        assertTrue(second.presenter.destroyed)
        val third = CounterScreen()
        MvpDelegate(third).onCreate(saved)
        assertNotSame(second.presenter, third.presenter)
    }
}
