/*
 * Bottom sheet that inflates the taxes info layout and dismisses itself when its close button is
 * tapped; it takes no arguments and keeps no state, so the reporting screen shows it with a plain
 * constructor.
 */
package app.income.tax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.config.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selfwork.android.R

class TaxesInfoDialog : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_taxes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.closeDialogButton).setOnClickListener { dismiss() }
    }
}
