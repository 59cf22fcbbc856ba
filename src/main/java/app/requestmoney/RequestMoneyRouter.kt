/*
 * Navigation callbacks that a request-money screen asks its hosting fragment to perform.
 */
package app.requestmoney

import com.daltario.android.model.RequestMoneyDto

public interface RequestMoneyRouter {
    public abstract fun scrollToTop()
    public abstract fun goBack()
    public abstract fun openRequestConfirmation(dto: RequestMoneyDto)
}
