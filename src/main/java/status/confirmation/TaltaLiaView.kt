/*
 * Moxy view contract under which only the latest showInn call per tag is replayed.
 */
package status.confirmation

import app.mvp.base.ActionView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleTagStrategy::class)
interface TaltaLiaView : ActionView {

    fun showInn(inn: String)
}
