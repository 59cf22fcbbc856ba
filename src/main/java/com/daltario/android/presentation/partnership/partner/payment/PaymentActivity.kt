/*
 * Shows one payment by its string id. initViews reads the id from the launching intent and loads
 * PaymentPreviewFragment, and openDetailsScreen swaps in CancelDealFragment for the same id.
 * createPresenter reads the extras again on each call and builds a PaymentFragment from the id.
 * Collapsing the app bar flattens the header arc and fades and shrinks the payment container.
 */
package com.daltario.android.presentation.partnership.partner.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.auth.view.CancelDealFragment
import app.base.BaseActivity
import app.logging.Logger
import app.partner.payment.PaymentPreviewFragment
import app.payment.PaymentFragment
import app.payment.PaymentView
import com.google.android.material.appbar.AppBarLayout
import com.selfwork.android.R
import kotlinx.android.synthetic.main.activity_payment.*
import kotlin.math.abs
import kotlin.math.max

class PaymentActivity : BaseActivity(), PaymentView {

    lateinit var presenter: PaymentFragment
    companion object IntentFactory {
        private const val PAYMENT_ID = "payment_id"

        fun createIntent(context: Context, paymentId: String): Intent {
            return Intent(context, PaymentActivity::class.java)
                .putExtra(PAYMENT_ID, paymentId)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_payment

    override fun initViews(savedInstanceState: Bundle?) {
        bindAppBarOffset()

        closeButton.setOnClickListener { onCloseClicked(it) }


        // A missing key gives an empty string, and a value that is not a String throws
        // ClassCastException. When there are no extras, the cast to String fails.
        val paymentId = intent.extras?.let {
            val value = it.get(PAYMENT_ID) ?: ""
            if (value !is String) throw ClassCastException("Property $PAYMENT_ID has different class type")
            value
        } as String
        replaceFragment(PaymentPreviewFragment.PaymentPreviewFactory.newInstance(paymentId), false)
    }

    fun createPresenter(): PaymentFragment {
        val paymentId = intent.extras?.let {
            val value = it.get(PAYMENT_ID) ?: ""
            if (value !is String) throw ClassCastException("Property $PAYMENT_ID has different class type")
            value
        } as String
        return PaymentFragment(paymentId)
    }

    fun openDetailsScreen() {
        val paymentId = intent.extras?.let {
            val value = it.get(PAYMENT_ID) ?: ""
            if (value !is String) throw ClassCastException("Property $PAYMENT_ID has different class type")
            value
        } as String
        // Called without the false flag passed in initViews, so replaceFragment's default for that
        // argument applies.
        replaceFragment(CancelDealFragment.create(paymentId))
    }


    private fun bindAppBarOffset() {
        // There is no try/catch here, so exceptions from onAppBarOffsetChanged propagate out of
        // the listener.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            this@PaymentActivity.onAppBarOffsetChanged(offset)
        })
    }

    private fun onAppBarOffsetChanged(offset: Int) {
        Logger.log("fraction=" + max(0f, (semiCircleHeader.arcHeight - abs(offset)))
                / semiCircleHeader.arcHeight + "  offset=" + offset)
        semiCircleHeader.arcFraction = (semiCircleHeader.arcHeight - (abs(offset) / 3f)) / semiCircleHeader.arcHeight

        val fraction = (abs(offset)).toFloat() / appBarLayout.totalScrollRange.coerceAtLeast(1)
        // A linear fade at 2.2 times the collapsed share. For example, fraction 0.25 gives alpha
        // 0.45 and scale 0.3 + 0.7 × 0.45 ≈ 0.62, and alpha reaches 0 near fraction 0.45.
        val paymentContainerAlpha = 1f - 2.2f*fraction
        val paymentContainerScale = 0.3f + 0.7f * paymentContainerAlpha
        paymentContainer.alpha = paymentContainerAlpha
        paymentContainer.scaleX = paymentContainerScale
        paymentContainer.scaleY = paymentContainerScale
    }

    private fun onCloseClicked(v : View) {
        // Goes through onBackPressed rather than finish, so the activity's back handling applies.
        onBackPressed()

    }
}
