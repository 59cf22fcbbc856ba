package com.daltario.android.presentation.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.mainscreen2.EntranceFragment
import app.reporting.ReportingFragment
import app.ui.callback.Validatable
import com.selfwork.android.R

/**
 * Фрагмент для возможности показывать Child фрагменты в табах единого [MainActivity]
 */
open class TabFragment : BaseFragment() {

    override fun getLayoutResId() = R.layout.fragment_tab

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String?, transit: Int) {
        val transaction = childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
        val currentFragment = childFragmentManager.fragments
        // With exactly one child and a fragment that is not a tab root, the new fragment is added
        // on top with a fade, so the existing child stays beneath it. Roots, and screens added
        // once the tab has more than one child, replace the content with no visible animation.
        if (currentFragment.size == 1 && fragment !is EntranceFragment && fragment !is ReportingFragment) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            transaction.add(R.id.childContainer, fragment)
        } else {
            transaction.setCustomAnimations(R.anim.idle, R.anim.idle, R.anim.idle, R.anim.idle)
            transaction.replace(R.id.childContainer, fragment)
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
        // Runs at once, so childFragmentManager.fragments already reflects the change for the next
        // call and for isEnabled().
        childFragmentManager.executePendingTransactions()
    }

    /** Opens the screen on top of the tab's current one; back returns to it. */
    fun openTab(fragment: Fragment) = replaceFragment(fragment)

    override fun initViews(savedInstanceState: Bundle?) {
        // stub
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Метод проксирует обратно жест Back
     * Если внутри очереди фрагментов есть фрагмент, реализующий Validatable,
     * то при срабатывании back обработкой home button займется именно он,
     * иначе выполняется возврат по стеку дочерних фрагментов,
     * остальное проброситься к единому [MainActivity]
     * @see [Validatable]
     */
    override fun isEnabled(): Boolean {
        // True means back was consumed, either by a visible, enabled Validatable child or by
        // popping the child back stack. The pop runs only when no such child exists.
        val homeButtonHandler = (childFragmentManager.fragments).firstOrNull {
            it.isVisible && it is Validatable && it.isEnabled()
        }
        return if (homeButtonHandler != null || childFragmentManager.popBackStackImmediate()) true else false
    }
}
