/*
 * Bottom sheet that asks the user to confirm deleting a moneybox. newInstance stores the name and
 * id in arguments under two keys, and setupViews reads the name into the description text. On
 * confirm, the id goes to the parent MoneyBoxListFragment's presenter for deletion, and the sheet
 * is dismissed on both confirm and cancel.
 */
package moneybox

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.config.ViewIds
import app.moneybox3.MoneyBoxListFragment
import app.presentation.sheet.BaseBottomSheetFragment
import com.selfwork.android.R

class RemoveMoneyboxDialog : BaseBottomSheetFragment() {
    override fun getLayoutId() = R.layout.dialog_money_box_remove

    override fun setupViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.Z).setOnClickListener(::onConfirmDeleteClick)
        requireView().findViewById<Button>(ViewIds.K).setOnClickListener(::onCancelDeleteClick)
        // A missing name gives "". If arguments returns null, name is null and toString() shows the
        // text "null".
        showMoneyboxName(arguments?.getString(ARG_MONEYBOX_NAME, ""))
    }

    /**
     * The delete call is skipped when the parent is not a MoneyBoxListFragment or its presenter is
     * null, but dismiss() still runs. The id passed may be null if no id was stored.
     */
    private fun onDeleteConfirmed() {
        (parentFragment as? MoneyBoxListFragment)?.presenter?.deleteRemoteMoneyBox(arguments?.getString(ARG_MONEYBOX_ID))
        dismiss()
    }

    private fun showMoneyboxName(name: String?) {
        // The name fills the format argument of moneybox_delete_description.
        requireView().findViewById<TextView>(ViewIds.x7).text = getString(
            R.string.moneybox_delete_description,
            name.toString()
        )
    }

    private fun onConfirmDeleteClick(v: View) {
        onDeleteConfirmed()
    }

    private fun onCancelDeleteClick(v: View) {
        dismiss()
    }

    companion object {
        /**
         * These keys are private, so newInstance is the only way to supply values that setupViews
         * and onDeleteConfirmed will find.
         */
        private const val ARG_MONEYBOX_NAME = "key_name"
        private const val ARG_MONEYBOX_ID = "key_id"

        /**
         * Both values are stored in one Bundle before the fragment is shown, so they survive
         * recreation along with the arguments.
         */
        fun newInstance(moneyboxName: String, moneyboxId: String): RemoveMoneyboxDialog {
            return RemoveMoneyboxDialog().also {
                it.setArguments(
                    Bundle().apply {
                        putString(ARG_MONEYBOX_NAME, moneyboxName)
                        putString(ARG_MONEYBOX_ID, moneyboxId)
                    }
                )
            }
        }
    }
}
