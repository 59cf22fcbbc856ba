package com.daltario.android.presentation.income_reg

/**
 * Chooses which header icon view IxmeNiaFragment shows and animates.
 */
enum class IxmeNiaIcon {
    FILLING, FNS, ERROR
}
