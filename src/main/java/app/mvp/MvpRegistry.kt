package app.mvp

/**
 * What the MVP library's annotation processor would have written (its MoxyReflector): each view
 * class mapped to its hand-kept presenter binder, each presenter class to its hand-kept view-state
 * provider. g1.MvpDelegate and g1.d_2 (stubs/) look them up here.
 *
 * An entry is added when its screen comes into the build, beside the others:
 *   in [binders]:    `SomeFragment::class.java to SomeFragmentBinder()`          (a g1.g_2)
 *   in [viewStates]: `SomePresenter::class.java to SomeViewStateProvider()`      (a g1.j_2)
 * The provider is the one whose view state implements the view that the presenter is for.
 * A view class without a binder has its moxy @InjectPresenter fields filled instead; a presenter
 * without a provider gets a view state built from its view interface (i1.ProxyViewState).
 */
object MvpRegistry {

    private val binders: Map<Class<*>, g1.g_2<*>> = mapOf(
    )

    private val viewStates: Map<Class<*>, g1.j_2> = mapOf(
    )

    @JvmStatic
    fun binderFor(viewClass: Class<*>): g1.g_2<*>? = binders[viewClass]

    /** A new view state for a presenter of this class, or null without a provider. */
    @JvmStatic
    fun viewStateFor(presenterClass: Class<*>): i1.a_2<*>? = viewStates[presenterClass]?.a()
}
