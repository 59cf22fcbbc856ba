/*
 * Shows a list of transfer types, then the form for the chosen type, both in contentLayout. A
 * choice from the list goes to the presenter. The presenter's openTransferType call puts the form
 * on the back stack over the list. On finish, a caller that opened the screen to withdraw the
 * remainder gets TRANSFER_RESULT_CODE back.
 */
package com.daltario.android.presentation.transfers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.ui.callback.TransferTypeListener
import com.daltario.android.model.TransferType
import com.selfwork.android.R
import app.transfer2.TransferFragment
import app.transferflow.TransferTypePresenter
import app.transferflow.TransferTypeView
import app.transfertype.TransferTypeFragment

class TransfersActivity : BaseActivity(), TransferTypeView, TransferTypeListener {

    lateinit var presenter: TransferTypePresenter

    private val mLayoutId: Int = R.layout.activity_transfers

    override fun getLayoutResId(): Int {
        return mLayoutId
    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun showTransferTypes() {
        replaceFragment(TransferTypeFragment(), false, containerId = R.id.contentLayout)
    }

    override fun openTransferType(type: TransferType) {
        replaceFragment(TransferFragment.newInstance(type), containerId = R.id.contentLayout)
    }

    override fun onTransferTypeSelected(type: TransferType) {
        presenter.selectTransferType(type)
    }

    /**
     * Always replaces contentLayout and ignores tag and containerId. The back-stack entry is
     * unnamed.
     */
    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, tag: String?, containerId: Int) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.contentLayout, fragment)
            if (addToBackStack) {
                addToBackStack(null)
            }
            commit()
        }
    }

    // Reports back to the caller when the screen was opened to withdraw the remainder
    override fun finish() {
        val actionType = intent.extras?.let { extras ->
            val value = extras.get("action_type_key") ?: "action_type_transfer"
            if (value !is String) {
                throw ClassCastException("Property action_type_key has different class type")
            }
            value
        } as String
        if (actionType == "action_type_withdrawal_remainder") {
            // No other action sets a result here.
            setResult(TRANSFER_RESULT_CODE)
        }
        super.finish()
    }

    companion object {
        /**
         * finish sends this code only for the withdrawal-remainder action.
         */
        const val TRANSFER_RESULT_CODE = 32551

        fun createIntent(context: Context, actionType: String): Intent {
            val intent = Intent(context, TransfersActivity::class.java)
            // finish reads this key back to decide whether to set the result.
            intent.putExtra("action_type_key", actionType)
            return intent
        }
    }
}
