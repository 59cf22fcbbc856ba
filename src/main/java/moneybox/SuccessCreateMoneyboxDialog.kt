/*
 * Bottom sheet confirming that a moneybox was created. Its single button refreshes the parent
 * MainMoneyboxFragment and closes the sheet. Unlike ErrorCreateMoneyboxDialog, it never opens
 * settings.
 */
package moneybox

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import com.daltario.android.presentation.money_box.main.MainMoneyboxFragment
import com.selfwork.android.R

class SuccessCreateMoneyboxDialog : BaseBottomSheetFragment() {
    override fun getLayoutId() = R.layout.dialog_success_create_moneybox

    override fun setupViews(savedInstanceState: Bundle?) {
        // The same a1 id serves as cancel in ErrorCreateMoneyboxDialog and as OK here.
        requireView().findViewById<Button>(ViewIds.a1).setOnClickListener(::onOkClick)
    }

    /**
     * If parentFragment is not a MainMoneyboxFragment, the refresh is skipped and dismiss() still runs.
     */
    private fun onOkClick(v: View) {
        (parentFragment as? MainMoneyboxFragment)?.refresh()
        dismiss()
    }
}
