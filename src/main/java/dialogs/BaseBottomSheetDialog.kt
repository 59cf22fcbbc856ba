package dialogs

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base that runs a replaceable onDismissAction after the framework's own dismiss
 * handling.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

	/**
	 * Defaults to a no-op, so subclasses and callers need not set it.
	 */
	var onDismissAction: () -> Unit = {}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		onDismissAction.invoke()
	}
}
