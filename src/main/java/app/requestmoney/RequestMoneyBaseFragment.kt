package app.requestmoney

import android.content.Context
import app.base.BaseFragment

abstract class RequestMoneyBaseFragment : BaseFragment() {
    var router: RequestMoneyRouter? = null
        private set
    public open override fun onAttach(context: Context) {
        super.onAttach(context)
        // The router is set only when the parent fragment implements RequestMoneyRouter; otherwise
        // router stays null.
        if (parentFragment is RequestMoneyRouter) {
            this.router = parentFragment as RequestMoneyRouter
        }
    }
}
