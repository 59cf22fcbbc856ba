package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.daltario.android.widgets.LinkTextView
import com.selfwork.android.R
import app.config.ViewIds

/**
 * Bottom sheet that shows dialog_cancel_status_checking_edit_inn. The link dismisses the sheet,
 * and the cancel button runs cancelAction. No style is set here, unlike CancelStatusBackDialog.
 */
class CheckingEditInnDialog : BaseBottomSheetDialog() {

	/**
	 * Runs on the cancel button. It does not dismiss the sheet itself, so the caller's action must
	 * close it if needed.
	 */
	var cancelAction: () -> Unit = {}

	/**
	 * Runs after onCreateView, so requireView returns the inflated layout and the lookups can find
	 * their views.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		(requireView().findViewById<LinkTextView>(ViewIds.linkText)).setOnClickListener { dismiss() }
		(requireView().findViewById<Button>(ViewIds.cancelButton)).setOnClickListener { cancelAction.invoke() }
		(requireView().findViewById<LinkTextView>(ViewIds.linkText)).setOnClickListener { dismiss() }
	}

	override fun setupDialog(dialog: Dialog, style: Int) {
		super.setupDialog(dialog, style)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(
		R.layout.dialog_cancel_status_checking_edit_inn,
		container,
		false
	)
}
