/*
 * Forwards each lifecycle step to mvpDelegate, attaching presenters on start and resume and
 * detaching them on save, stop and view destruction. stateSaved records whether state was saved,
 * and onDestroy uses it to decide whether presenters are destroyed.
 */
package dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.mvp.isGone
import g1.MvpDelegate

/**
 * A dialog fragment (the base of the bottom sheets) whose presenters g1.MvpDelegate creates,
 * attaches and detaches along its lifecycle, as app.mvp.MvpFragment does for fragments.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Set only in onSaveInstanceState; cleared on start, on resume and after onDestroy.
     */
    private var stateSaved = false

    val mvpDelegate: MvpDelegate<BaseDialogFragment> by lazy { MvpDelegate(this) }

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
        // Detaches right after saving, so presenters stop reaching the view once its state is
        // frozen.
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
        // Presenters are destroyed only when isGone accepts this fragment together with the
        // saved-state flag; otherwise the delegate keeps them.
        if (isGone(this, stateSaved)) mvpDelegate.onDestroy()
        stateSaved = false
    }
}
