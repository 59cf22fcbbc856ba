package app.mvp

import android.os.Bundle
import androidx.fragment.app.Fragment
import g1.MvpDelegate

/**
 * A fragment whose presenters g1.MvpDelegate creates, attaches and detaches along its lifecycle.
 */
abstract class MvpFragment : Fragment() {

    private var stateSaved = false

    val mvpDelegate: MvpDelegate<MvpFragment> by lazy { MvpDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        stateSaved = false
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isGone(this, stateSaved)) mvpDelegate.onDestroy()
        stateSaved = false
    }
}

/**
 * Whether a fragment that is being destroyed is gone for good: its activity finishes, or it or a
 * parent is removed while no state was saved (a saved fragment comes back, e.g. after rotation).
 */
internal fun isGone(fragment: Fragment, stateSaved: Boolean): Boolean {
    if (fragment.activity?.isFinishing != false) return true
    if (stateSaved) return false
    return generateSequence(fragment) { it.parentFragment }.any { it.isRemoving }
}
