package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
class WalletPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    /**
     * Two different HistoryFragment classes are used, so both need fully qualified names. Any
     * position other than 1 gives app.history3.HistoryFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> app.history3.HistoryFragment()
            1 -> app.wallet.history.HistoryFragment()
            else -> app.history3.HistoryFragment()
        }
    }

    override fun getCount() = 2

    companion object

}
