/*
 * Defines what MainActivity offers its presenter: suspending navigation and switching to one of
 * three tabs.
 */
package com.daltario.android.presentation.main

import app.mvp.base.ActionView

/**
 * Интерфейс для управления содержимым [MainActivity]
 */
interface MainView : ActionView {

    fun suspendNavigation()

    fun selectTab(tab: Tab)

    enum class Tab {
        WALLET,
        REPORTING,
        CHAT
    }

}
