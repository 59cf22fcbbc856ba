/*
 * A bottom sheet that inflates the dialog_close_wallet_wait layout and dismisses itself when its
 * close button is tapped. It keeps no state and returns no result.
 */
package app.wallet

import android.os.Bundle
import android.widget.Button
import app.presentation.sheet.BaseBottomSheetFragment
import app.config.ViewIds
import com.selfwork.android.R

class CloseWalletWaitDialog : BaseBottomSheetFragment() {

    override fun getLayoutId(): Int = R.layout.dialog_close_wallet_wait

    override fun setupViews(savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(ViewIds.closeButton).setOnClickListener { dismiss() }
    }

}
