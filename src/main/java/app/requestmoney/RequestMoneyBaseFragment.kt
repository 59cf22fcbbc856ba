package app.requestmoney

import android.content.Context
import app.base.BaseFragment

abstract class RequestMoneyBaseFragment : BaseFragment() {
    private var router: RequestMoneyRouter? = null
    public open override fun onAttach(context: Context) {
        super.onAttach(context)
        // The router is set only when the parent fragment implements RequestMoneyRouter; otherwise
        // getRouter() returns null.
        if (parentFragment is RequestMoneyRouter) {
            this.router = parentFragment as RequestMoneyRouter
        }
    }

    public final fun getRouter(): RequestMoneyRouter? {
        return router
    }
}
