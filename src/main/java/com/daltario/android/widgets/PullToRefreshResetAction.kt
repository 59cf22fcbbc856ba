/*
 * Moves the layout's child back by the distance the layout reports it has moved.
 */
package com.daltario.android.widgets

class PullToRefreshResetAction(
        private val layout: PullToRefreshLayout
): () -> Unit {
    override fun invoke(): Unit = resetOffset()

    private fun resetOffset() {
        layout.translateChild(-layout.readDistanceMoving())
    }
}
