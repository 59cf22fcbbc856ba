/*
 * Lists the three kinds of counterparty, each pairing the constant string exchanged with the
 * server with the string resources for its title and description.
 */
package com.daltario.android.model

import com.selfwork.android.R

enum class Agent {
    FIZ_LICO {
        override val serverConst: String = "FROM_INDIVIDUAL"
        override val titleResId: Int = R.string.agent_fizlico_title
        override val descriptionResId: Int = R.string.agent_fizlico_description
    },

    UR_LICO {
        override val serverConst: String = "FROM_LEGAL_ENTITY"
        override val titleResId: Int = R.string.agent_urlico_title
        override val descriptionResId: Int = R.string.agent_urlico_description
    },

    FOREIGN {
        override val serverConst: String = "FROM_FOREIGN_AGENCY"
        override val titleResId: Int = R.string.agent_foreign_title
        override val descriptionResId: Int = R.string.agent_foreign_description
    };

    /**
     * Each constant supplies its own values, so a new constant must define all three properties.
     */
    abstract val serverConst: String
    abstract val titleResId: Int
    abstract val descriptionResId: Int
}
