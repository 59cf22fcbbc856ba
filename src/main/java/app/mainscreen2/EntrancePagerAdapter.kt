/*
 * Two-page pager adapter that resumes only the current page. getItem builds a new fragment on
 * every call and caches the first one built for each position. clearFragments removes the cached
 * fragments in one transaction and then empties the cache.
 */
package app.mainscreen2

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import auth.warning.TabEntranceFragment
import income.registration.IxmeNiaFragment2

class EntrancePagerAdapter(private val fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentCache = SparseArray<Fragment>()

    override fun getCount(): Int {
        return PAGE_COUNT
    }

    override fun getItem(position: Int): Fragment {
        val newInstance = if (position == firstTabId) {
            IxmeNiaFragment2()
        } else if (position == secondTabId) {
            TabEntranceFragment()
        } else {
            IxmeNiaFragment2()
        }
        // Only the first instance per position is kept; later calls still return a new instance
        // that is not cached.
        if (fragmentCache[position] == null)
            fragmentCache.put(position, newInstance)
        return newInstance
    }

    fun clearFragments() {
        val transaction = fragmentManager.beginTransaction()
        (0 until fragmentCache.size()).forEach { transaction.remove(fragmentCache.get(it)) }
        transaction.commit()
        fragmentCache.clear()
    }

    companion object {
        /**
         * Position 0 is the second tab and 1 the first; any other position falls back to
         * IxmeNiaFragment2.
         */
        var secondTabId = 0
        var firstTabId = 1

        private var PAGE_COUNT = 2
    }
}
