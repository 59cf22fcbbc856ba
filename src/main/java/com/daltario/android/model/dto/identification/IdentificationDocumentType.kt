/*
 * Maps each supported identity document kind to a fixed code and a string resource for its display
 * name. Each constant overrides the two abstract properties. The companion lookup turns a received
 * code string back into a kind, or null when nothing matches.
 */
package com.daltario.android.model.dto.identification

import androidx.annotation.StringRes
import com.selfwork.android.R

enum class IdentificationDocumentType {
    PASSPORT {
        override val code: String
            get() = "21"
        override val documentNameResId: Int
            get() = R.string.identification_document_passport
    },
    DOCUMENT_RESIDENCE_PERMIT {
        override val code: String
            get() = "RU12"
        override val documentNameResId: Int
            get() = R.string.identification_document_document_residence_permit
    },
    DOCUMENT_IMMIGRANT_VISA {
        override val code: String
            get() = "RU98"
        override val documentNameResId: Int
            get() = R.string.identification_document_document_immigrant_visa
    },
    DOCUMENT_VISA {
        override val code: String
            get() = "RU99"
        override val documentNameResId: Int
            get() = R.string.identification_document_document_visa
    },
    DOCUMENT_TEMPORARY_RESIDENCE_PERMIT {
        override val code: String
            get() = "RU15"
        override val documentNameResId: Int
            get() = R.string.identification_document_document_temporary_residence_permit
    },
    DOCUMENT_REFUGEE_ID {
        override val code: String
            get() = "RU13"
        override val documentNameResId: Int
            get() = R.string.identification_document_document_refugee_id
    };

    companion object {
        fun getDocumentNameByCode(documentCode: String): IdentificationDocumentType? {
            // Matches by substring, not equality, and checks constants in declaration order,
            // returning the first hit. "RU15" yields DOCUMENT_TEMPORARY_RESIDENCE_PERMIT, while
            // "RU21" contains "21" and so yields PASSPORT. A string that contains no listed code
            // gives null.
            return values().firstOrNull { it -> documentCode.contains(it.code) }
        }
    }

    /**
     * The annotation on the getter marks each constant's value as a string resource ID.
     */
    @get:StringRes
    abstract val documentNameResId: Int

    abstract val code: String
}
