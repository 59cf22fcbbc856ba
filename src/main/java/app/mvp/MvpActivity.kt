package app.mvp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import g1.MvpDelegate

/**
 * An activity whose presenters g1.MvpDelegate creates, attaches and detaches along its lifecycle.
 */
abstract class MvpActivity : AppCompatActivity() {

    val mvpDelegate: MvpDelegate<MvpActivity> by lazy { MvpDelegate(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        mvpDelegate.onAttach()
    }

    override fun onResume() {
        super.onResume()
        mvpDelegate.onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDelegate.onSaveInstanceState(outState)
        mvpDelegate.onDetach()
    }

    override fun onStop() {
        super.onStop()
        mvpDelegate.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        mvpDelegate.onDetach()
        mvpDelegate.onDestroyView()
        // Presenters outlive a re-creation (rotation); they go only when the activity is finished.
        if (isFinishing) mvpDelegate.onDestroy()
    }
}
