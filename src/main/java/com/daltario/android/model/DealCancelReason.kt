/*
 * Pairs each cancel reason with a message key; message is a var, so any change is global.
 */
package com.daltario.android.model

enum class DealCancelReason {
    REVERT {
        override var message: String = "deal.delete-state.revert"
    },
    ERROR {
        override var message: String = "deal.delete-state.error"
    };

    abstract var message: String
}
