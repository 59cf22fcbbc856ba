/*
 * Confirmation sheet for deleting a storefront. newInstance stores the name and id in the fragment
 * arguments. setupViews writes the name into the description text and wires the confirm and cancel
 * buttons. Confirming asks the parent CashboxFragment's presenter to delete by the stored id.
 */
package app.presentation.storefront

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import app.config.ViewIds
import app.presentation.sheet.BaseBottomSheetFragment
import app.storefront.CashboxFragment
import com.selfwork.android.R

class DeleteStorefrontDialog: BaseBottomSheetFragment() {

    private val layoutId = R.layout.dialog_delete_storefront
    override fun getLayoutId() = layoutId

    /**
     * The "key_name" and "key_id" keys written here must match the reads in setupViews and
     * confirmDelete.
     */
    companion object Factory {
        fun newInstance(storefrontName: String, storefrontId: String): DeleteStorefrontDialog {
            val fragment = DeleteStorefrontDialog()
            val args = Bundle()
            args.putString("key_name", storefrontName)
            args.putString("key_id", storefrontId)
            fragment.setArguments(args)
            return fragment
        }
    }

    private fun confirmDelete() {
        val fragment = parentFragment
        if(fragment is CashboxFragment) {
            // The safe call skips the delete when the presenter is null; the id is null when there
            // are no arguments.
            fragment.presenter?.deleteStorefront(arguments?.getString("key_id"))
        }
        // dismiss() runs whether or not a delete was requested.
        dismiss()
    }


    private fun showDescription(name: String?) {
        requireView().findViewById<TextView>(ViewIds.descriptionText).text = getString(
            R.string.storefront_delete_description, name.toString())
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        //main layout
        requireView().findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            confirmDelete()
        }
        requireView().findViewById<Button>(ViewIds.cancelButton).setOnClickListener {
            dismiss()
        }

        // getString with a default of "" gives an empty name when "key_name" is absent, so the
        // description is formatted with an empty string.
        showDescription(arguments?.getString("key_name", ""))
    }

}
