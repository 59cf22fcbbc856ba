/*
 * Declares UI actions shared by screens on top of the imported BaseView: errors, titles, messages,
 * dialogs, loading and progress, toasts, month-year ranges and dismissal.
 */
package app.mvp.base

import androidx.annotation.StringRes
import g1.f_2 as BaseView

interface ActionView: BaseView {

    fun showError(message: String)
    fun showTitle(@StringRes titleRes: Int)
    fun showMessageRes(@StringRes messageRes: Int)
    fun setLoading(isLoading: Boolean)
    fun showToast(message: String)
    fun dismiss()

    fun showDialog(@StringRes titleRes: Int, @StringRes messageRes: Int)

    fun showRange(@StringRes fromMonthYear: Int, @StringRes toMonthYear: Int)

    fun hideProgress()

}
