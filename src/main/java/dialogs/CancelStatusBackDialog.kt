package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selfwork.android.R

/**
 * Bottom sheet that shows dialog_cancel_status_checking_back with the
 * AppBottomSheetDialog_DimDisabled style. Its other overrides only call super. Dismissal still
 * triggers onDismissAction from the base class.
 */
class CancelStatusBackDialog : BaseBottomSheetDialog() {

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
	}

	override fun setupDialog(dialog: Dialog, style: Int) {
		super.setupDialog(dialog, style)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Style 0 is STYLE_NORMAL. This is set in onCreate, before the dialog is created, so the
		// theme takes effect.
		setStyle(
			0,
			R.style.AppBottomSheetDialog_DimDisabled
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = inflater.inflate(
		R.layout.dialog_cancel_status_checking_back,
		container,
		false
	)
}
