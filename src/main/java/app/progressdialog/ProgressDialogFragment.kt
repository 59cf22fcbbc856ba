/*
 * Shows a dialog whose content is inflated from a progress layout over a transparent window
 * background. When the dialog is cancelled, the base handling runs first and then the stored
 * cancel callback.
 */
package app.progressdialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.selfwork.android.R

class ProgressDialogFragment : DialogFragment() {

    /**
     * Invoked from onCancel with the cancelled dialog; the empty default means cancelling does
     * nothing beyond the base behaviour.
     */
    private var cancelListener: (DialogInterface) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // убираем бекграунд у окна
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.progress_view, container)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener(dialog)
    }
}
