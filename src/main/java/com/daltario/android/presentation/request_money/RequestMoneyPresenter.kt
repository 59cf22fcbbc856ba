/*
 * Holds the flow's current request and moves the view between filling and sent. resetToFilling
 * clears the request and asks for the filling screen. sendRequest stores the request and asks for
 * its details. sharePayItLink passes on the stored link only after a send.
 */
package com.daltario.android.presentation.request_money

import com.daltario.android.model.RequestMoneyDto
import app.inject.BasePresenter
import app.requestmoney.RequestMoneyView

class RequestMoneyPresenter : BasePresenter<RequestMoneyView>() {

    companion object Types {
        enum class PresenterState {
            FILLING, SENT
        }

        enum class ShareMethod {
            LINK, EMAIL
        }
    }

    private var request: RequestMoneyDto? = null

    private var state: Types.PresenterState = Types.PresenterState.FILLING

    fun sharePayItLink() {
        if (request == null) return
        viewState.showError5(request!!.payItLink)
    }

    fun resetToFilling() {
        request = null
        state = Types.PresenterState.FILLING
        viewState.showProgress()
    }

    fun sendRequest(request: RequestMoneyDto) {
        this.request = request
        state = Types.PresenterState.SENT
        viewState.showRequestDetails(request)
    }
}
