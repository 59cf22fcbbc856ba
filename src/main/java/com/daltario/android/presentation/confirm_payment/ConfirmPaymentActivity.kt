/*
 * Shows one pending payment operation in a bottom sheet and lets the user confirm or cancel it,
 * with a second sheet for the success result. Operations arrive as intent extras, in initViews and
 * again in onNewIntent, and go to the presenter, which calls back through the view methods to show
 * details, progress, success or the empty state. The operation last shown is kept and reused by
 * the confirm button and the swipe-to-hide callback.
 */
package com.daltario.android.presentation.confirm_payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.animation.toggleFade
import app.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selfwork.android.R
import app.common.ScreenUtils
import app.common.formatGrouped
import app.config.ViewIds
import app.confirmpayment.ConfirmPaymentModel
import app.confirmpayment.ConfirmPaymentPresenter
import app.confirmpayment.ConfirmPaymentView
import javax.inject.Inject

class ConfirmPaymentActivity : BaseActivity(), ConfirmPaymentView {

    @Inject
    lateinit var presenter: ConfirmPaymentPresenter

    override fun getLayoutResId() = R.layout.activity_payment_confirm

    /**
     * Set only by showOperationDetails. The confirm click and the confirm sheet's hide callback
     * read it, so that call must have run first or the lateinit access throws.
     */
    private lateinit var currentOperationDetails: ConfirmPaymentModel

    private lateinit var behaviorConfirmView: BottomSheetBehavior<View>
    private lateinit var behaviorSuccessView: BottomSheetBehavior<View>

    private lateinit var callBackConfirmView: BottomSheetBehavior.BottomSheetCallback
    private lateinit var callBackSuccessView: BottomSheetBehavior.BottomSheetCallback


    /**
     * Both sheets are sized to the full screen width and start shifted down by one screen height.
     * Their behaviors are then made hideable and expanded, so a swipe down to the hidden state
     * fires the callbacks below.
     */
    private fun setupBottomSheets() {
        findViewById<CoordinatorLayout>(ViewIds.coordinatorLayout).apply {
            layoutParams.height = ScreenUtils.screenHeight()
        }

        val confirmView = findViewById<FrameLayout>(ViewIds.confirmView)
        confirmView.apply {
            layoutParams.width = ScreenUtils.screenWidth()
        }
        val confirmSuccesView = findViewById<LinearLayout>(ViewIds.confirmSuccesView)
        confirmSuccesView.apply {
            layoutParams.width = ScreenUtils.screenWidth()
        }

        confirmView.translationY = ScreenUtils.screenHeight().toFloat()
        confirmSuccesView.translationY = ScreenUtils.screenHeight().toFloat()

        behaviorConfirmView = BottomSheetBehavior.from(confirmView)
        behaviorConfirmView.apply {
            isHideable = true
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        callBackConfirmView = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {

                // Swiping the confirm sheet away discards the shown operation rather than
                // confirming it.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    presenter.removeOperation(currentOperationDetails)
                }
            }
        }
        behaviorConfirmView.addBottomSheetCallback(callBackConfirmView)

        behaviorSuccessView = BottomSheetBehavior.from(confirmSuccesView)
        behaviorSuccessView.apply {
            isHideable = true
            isFitToContents = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        callBackSuccessView = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Once the success sheet is hidden, the presenter reloads so the next operation or
                // the empty state can follow.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    presenter.refreshOperations()
                }
            }
        }
        behaviorSuccessView.addBottomSheetCallback(callBackSuccessView)
    }

    private fun onConfirmClick(view: View) {
        presenter.confirmPayment(currentOperationDetails)
    }

    private fun onCancelClick(view: View) {
        presenter.refreshOperations()
    }

    /**
     * Re-expands the sheet because an earlier swipe leaves it hidden. The sum is stored in
     * hundredths: 12345 becomes 123.45 before formatGrouped turns it into text.
     */
    override fun showOperationDetails(operationDetails: ConfirmPaymentModel) {
        findViewById<FrameLayout>(ViewIds.confirmView).toggleFade(true)
        behaviorConfirmView.state = BottomSheetBehavior.STATE_EXPANDED
        currentOperationDetails = operationDetails
        findViewById<TextView>(ViewIds.messageText).text = operationDetails.message
        findViewById<TextView>(ViewIds.amountText).text = (operationDetails.attributes.sum.toFloat() / 100f).formatGrouped()
    }

    /**
     * Called when no operation is left. finishAndRemoveTask closes the screen and also drops its
     * task from the recent-tasks list.
     */
    override fun showEmptyState() {
        finishAndRemoveTask()
    }

    override fun showProgress() {
        findViewById<FrameLayout>(ViewIds.confirmView).toggleFade(false)
    }

    /**
     * The success sheet is set back to expanded before it fades in, so it shows even after a
     * previous swipe hid it.
     */
    override fun showSuccess() {
        findViewById<FrameLayout>(ViewIds.confirmView).toggleFade(false)
        behaviorSuccessView.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<LinearLayout>(ViewIds.confirmSuccesView).toggleFade(true)
    }

    override fun hideSuccess() {
        findViewById<LinearLayout>(ViewIds.confirmSuccesView).toggleFade(false)
    }

    override fun startPinLock(intentNumber: Int) {

    }

    /**
     * An intent delivered to this running activity adds its operation to the presenter. The
     * unchecked cast throws if the extra is missing or of another type.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            presenter.addOperation(getSerializableExtra(OPERATION_DETAILS) as ConfirmPaymentModel)
        }
    }

    /**
     * setupBottomSheets has to run before addOperation, since the view callbacks that follow use
     * the sheet behaviors.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setupBottomSheets()
        // The extra must be present and of the model type
        val operationDetails = intent.extras?.let { extras ->
            val value = extras.get(OPERATION_DETAILS)
            if (value != null && value !is ConfirmPaymentModel) {
                throw ClassCastException("Property $OPERATION_DETAILS has different class type")
            }
            value as ConfirmPaymentModel
        }
        // If the intent has no extras at all, operationDetails is null here and this cast throws
        // as well.
        presenter.addOperation(operationDetails as ConfirmPaymentModel)

        findViewById<Button>(ViewIds.confirmButton).setOnClickListener { onConfirmClick(it) }
        findViewById<Button>(ViewIds.cancelButton).setOnClickListener { onCancelClick(it) }
    }

    companion object Factory {
        private const val OPERATION_DETAILS = "operation_details"

        /**
         * Stores the model under the key that initViews and onNewIntent read back.
         */
        fun createIntent(context: Context, operationDetails: ConfirmPaymentModel): Intent {
            return Intent(context, ConfirmPaymentActivity::class.java).putExtra(OPERATION_DETAILS, operationDetails)
        }
    }
}
