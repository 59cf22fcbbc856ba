/*
 * Three document states, each carrying its numeric id, a title string and a title colour.
 */
package com.daltario.android.model

import com.selfwork.android.R

enum class DocumentState {

    FOR_SIGNATURE {
        override val stateId: Int = 1
        override val titleResId: Int = R.string.document_state_for_signature
        override val titleColorResId: Int = R.color.green
    },

    SIGNED {
        override val stateId: Int = 2
        override val titleResId: Int = R.string.document_state_signed
        override val titleColorResId: Int = R.color.element_secondary
    },

    REJECTED {
        override val stateId: Int = 3
        override val titleResId: Int = R.string.document_state_rejected
        override val titleColorResId: Int = R.color.element_quaternary
    };

    abstract val stateId: Int

    abstract val titleResId: Int

    abstract val titleColorResId: Int

    companion object {
        /**
         * A linear search over the constants: an id outside 1 to 3, such as 0, yields null rather
         * than an exception, so callers must handle an unknown state.
         */
        fun getStateByStateId(stateId: Int): DocumentState? {
            return values().find { it.stateId == stateId }
        }
    }
}
