/*
 * Declares the calls the history view receives: the operations and money-request adapters,
 * loading, empty, error and selection states, tabs and a date. The interface holds no logic
 * itself.
 */
package com.daltario.android.presentation.history

import app.history.MoneyRequestsAdapter
import app.history.OperationsAdapter
import app.mvp.base.ActionView
import java.util.Calendar

interface HistoryView : ActionView {
    fun showItems(adapter: OperationsAdapter)
    fun setFilter(adapter: MoneyRequestsAdapter)

    fun setExpanded(flag: Boolean)

    fun setRefreshing2(progress: Boolean)

    fun setItemState(position: Int, state: Boolean)

    fun setEmptyState(visible: Boolean)

    fun setCount(total: Int)

    fun setTimestamp(time: Long)

    fun setLoading2(loading: Boolean)

    fun setError(error: Boolean)

    fun setSelected(selected: Boolean)

    fun setVisible(visible: Boolean)

    fun setChecked(selected: Boolean)

    fun setEnabled(enabled: Boolean)

    /**
     * Takes a Tab value despite the parameter name.
     */
    fun selectTab(index: Tab)

    fun setTabState(index: Int, state: Boolean)

    fun setDate(date: Calendar)

    fun setTime(time: Long)

    fun setProgress(refresh: Boolean)

    /**
     * Passed between screens as a Serializable intent extra under TAB_KEY.
     */
    enum class Tab {
        // Enum serialization stores the constant's name, so renaming a constant breaks extras that
        // carry the old name.
        OPERATIONS,
        REQUESTS
    }
}
