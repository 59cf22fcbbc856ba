/*
 * Two partner states, with ids 4 and 6, each paired with title and colour resources.
 */
package com.daltario.android.model

import com.selfwork.android.R

enum class PartnerState {

    CONNECTION {
        override val stateId: Int = 4
        override val titleResId: Int = R.string.partner_state_connection
        override val titleColorResId: Int = R.color.element_secondary
    },

    ARCHIVE {
        override val stateId: Int = 6
        override val titleResId: Int = R.string.partner_state_archive
        override val titleColorResId: Int = R.color.element_quaternary
    };

    abstract val stateId: Int

    abstract val titleResId: Int

    abstract val titleColorResId: Int

    companion object {
        /**
         * Returns null for any id other than 4 or 6, including 5 and the document ids 1 to 3, so
         * callers must handle an unknown state.
         */
        fun getStateByStateId(stateId: Int): PartnerState? {
            return values().find { it.stateId == stateId }
        }
    }
}
