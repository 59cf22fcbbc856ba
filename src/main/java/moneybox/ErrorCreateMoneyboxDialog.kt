package moneybox

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.presentation.money_box.main.MainMoneyboxFragment
import com.selfwork.android.R

class ErrorCreateMoneyboxDialog : BaseBottomSheetFragment() {
    override val layoutId = R.layout.dialog_error_create_moneybox

    override fun setupViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.a1).setOnClickListener(::onCancelMoneyboxClick)
        requireView().findViewById<Button>(ViewIds.m1).setOnClickListener(::onCreateMoneyboxClick)
    }

    /**
     * Cancel only refreshes; create also opens settings. If v8() is not a MainMoneyboxFragment,
     * the refresh is skipped and La() still runs.
     */
    private fun onCancelMoneyboxClick(v: View) {
        (v8() as? MainMoneyboxFragment)?.refresh()
        La()
    }

    private fun onCreateMoneyboxClick(v: View) {
        (v8() as? MainMoneyboxFragment)?.refreshAndOpenSettings()
        La()
    }
}
