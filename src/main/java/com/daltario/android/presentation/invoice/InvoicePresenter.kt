package com.daltario.android.presentation.invoice

import app.inject.BasePresenter
import app.invoice.InvoiceView
import com.daltario.android.model.InvoiceDto

/**
 * Класс, реализующий логику работы на экране инвойса
 */
class InvoicePresenter : BasePresenter<InvoiceView>() {

    /**
     * Runs at construction, so view must already resolve when the presenter is created.
     */
    init {
        showInitialScreen()
    }

    /**
     * Показать экран загрузки инвойса
     */
    fun showInitialScreen() {
        view.showLoading()
    }

    /**
     * Показать сгенерированный инвойс
     */
    fun showInvoice(invoice: InvoiceDto) {
        view.showInvoice(invoice)
    }

    /**
     * константы, которые могут использоваться
     * при отправке инвойса
     */
    companion object Constants {

        /**
         * Способы отправки инвойса:
         * [LINK] - по ссылке
         * [EMAIL] - по электронной почте
         */
        enum class DeliveryMethod {
            LINK,
            EMAIL
        }

    }

}
