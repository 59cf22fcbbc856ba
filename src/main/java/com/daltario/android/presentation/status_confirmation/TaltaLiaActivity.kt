/*
 * Runs a status-confirmation flow in one container by swapping in one fragment per step as the
 * fragment callbacks arrive. The INN entry screen comes first, then a status check for the entered
 * INN, then a failed page or a success page. Steps tagged "filling" can be unwound together by
 * onRefresh. onNext leaves the flow for MainActivity.
 */
package com.daltario.android.presentation.status_confirmation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.base.BaseActivity
import com.daltario.android.presentation.main.MainActivity
import com.selfwork.android.R
import app.ui.fragment.Callbacks
import app.ui.fragment.ItemListFragment
import app.ui.fragment.PresenterView
import app.sydara.InnConfirmationFragment
import app.ui.confirmation.TaltaLiaFragment as StatusFailedFragment
import app.status3.TaltaLiaFragment as StatusFillingFragment
import status.confirmation.TaltaLiaFragment as StatusSuccessFragment

class TaltaLiaActivity : BaseActivity(), PresenterView, Callbacks {

    lateinit var presenter: ItemListFragment

    private val mLayoutId = R.layout.activity_status_confirmation

    override fun getLayoutResId() = mLayoutId

    override fun initViews(savedInstanceState: Bundle?) {
        // The first screen is not put on the back stack: onRefresh pops every "filling" entry
        // (the status check and the failed page) back to it.
        replaceFragment(InnConfirmationFragment(), false, "filling")
    }

    override fun onOpenUrl(inn: String) {
        // The INN is handed to the status check. The "filling" tag lets onRefresh remove this step
        // again.
        replaceFragment(StatusFillingFragment.newInstance(inn), tag = "filling")
    }

    override fun onResult(inn: String, status: String) {
        // The failed page gets both the INN and the status string it reports on. It shares the
        // "filling" tag with the status check.
        replaceFragment(StatusFailedFragment.newInstance(inn, status), tag = "filling")
    }

    override fun onRefresh() {
        // With POP_BACK_STACK_INCLUSIVE, the entry found under that name is popped too, along with
        // any directly adjacent entries of the same name, instead of stopping just above it.
        supportFragmentManager.popBackStack("filling", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onNext() {
        // NEW_TASK together with CLEAR_TASK ends every activity in the current task before
        // MainActivity starts, so Back from there cannot return to this flow.
        startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun onShowMessage(inn: String) {
        // Tagged "success" rather than "filling".
        replaceFragment(StatusSuccessFragment.newInstance(inn), tag = "success")
    }
}
