/*
 * A fixed set of six cashbox background colours, each with a string id, a drawable and a mutable
 * selected flag. Enum constants are single instances, so the selected flag is state shared by
 * every user of the enum. selectedList rewrites the flag on all six constants at once.
 */
package colorpicker

import androidx.annotation.DrawableRes
import com.selfwork.android.R

enum class CashboxColor {
    COLOR_1 {
        override val id = "1"
        override val backgroundRes = R.drawable.bg_cashbox_1
        // COLOR_1 counts as selected until selectedList first runs.
        override var selected = true
    },
    COLOR_2 {
        override val id = "2"
        override val backgroundRes = R.drawable.bg_cashbox_2
        override var selected = false
    },
    COLOR_3 {
        override val id = "3"
        override val backgroundRes = R.drawable.bg_cashbox_3
        override var selected = false
    },
    COLOR_4 {
        override val id = "4"
        override val backgroundRes = R.drawable.bg_cashbox_4
        override var selected = false
    },
    COLOR_5 {
        override val id = "5"
        override val backgroundRes = R.drawable.bg_cashbox_5
        override var selected = false
    },
    COLOR_6 {
        override val id = "6"
        override val backgroundRes = R.drawable.bg_cashbox_6
        override var selected = false
    };

    abstract val id: String
    @get:DrawableRes
    abstract val backgroundRes: Int
    abstract var selected: Boolean

    companion object CashboxColorSelector {
        /**
         * Marks only the constant whose id equals selectedId and clears the rest, then returns all
         * constants in declaration order. For example, "3" leaves only COLOR_3 selected, while an
         * unknown id leaves none selected.
         */
        fun selectedList(selectedId: String): ArrayList<CashboxColor> {
            var list = ArrayList<CashboxColor>()
            values().forEach {
                it.selected = (selectedId == it.id)
                list.add(it)
            }
            return list
        }
    }
}
