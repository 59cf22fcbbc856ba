/*
 * Supplies the client pager's two pages. Position firstPageId gets a HistoryHeaderFragment,
 * secondPageId gets a HeaderFragment, and any other position falls back to HistoryHeaderFragment.
 * Only the current fragment is resumed. Created fragments are remembered by position, so
 * detachFragments can detach them in one transaction and then forget them.
 */
package app.client.ui

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.header.HeaderFragment
import app.status.HistoryHeaderFragment

class ClientPagerAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = SparseArray<Fragment>()

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        val fragment = if (firstPageId == position) {
            HistoryHeaderFragment()
        } else if (secondPageId == position) {
            HeaderFragment()
        } else {
            HistoryHeaderFragment()
        }

        // Only the first fragment created for a position is kept; a later getItem for that
        // position returns a new, untracked instance.
        if (fragments.get(position) == null) {
            fragments.put(position, fragment)
        }
        return fragment
    }

    fun detachFragments() {
        val transaction = fragmentManager.beginTransaction()
        val size = fragments.size()
        for (i in 0 until size) {
            transaction.detach(fragments.get(i))
        }
        transaction.commit()
        fragments.clear()
    }

    companion object {
        private var pageCount = 2
        /**
         * These ids live in the companion and are mutable, so they are shared by every adapter
         * instance.
         */
        var firstPageId = 1
        var secondPageId = 0
    }
}
