package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.s_2

// Behavior 1: only the current fragment is resumed
class WalletPagerAdapter(fm: FragmentManager) : s_2(fm, 1) {

    /**
     * Two different HistoryFragment classes are used, so both need fully qualified names. Any
     * position other than 1 gives app.history.HistoryFragment.
     */
    override fun s(position: Int): Fragment {
        return when (position) {
            0 -> app.history.HistoryFragment()
            1 -> app.wallet.history.HistoryFragment()
            else -> app.history.HistoryFragment()
        }
    }

    override fun d() = 2

    companion object

}
