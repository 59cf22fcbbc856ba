/*
 * Shows one partnership under three tabs: info, documents and payments. Each tab is a fragment
 * that gets the partner id taken from the launching intent. Tab clicks go to
 * PartnershipDetailPresenter, and the PartnershipDetailView callbacks swap the fragment and move
 * the tab highlight. initViews opens the info tab directly, and collapsing the app bar flattens
 * the header arc and fades and shrinks the content container.
 */
package com.daltario.android.presentation.partnership.partner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.common.dp
import app.config.InterpolatorCurves
import app.logging.Logger
import app.partner.PartnershipDetailPresenter
import app.partner.PartnershipDetailView
import app.partnerinfo.PartnerInfoFragment
import app.partnership3.PartnershipDocumentsFragment
import app.partner.payments.PartnerPaymentsFragment
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.model.db.PartnershipRealm
import com.selfwork.android.R
import kotlinx.android.synthetic.main.activity_partner.*
import kotlin.math.abs
import kotlin.math.max

class PartnerActivity : BaseActivity(), PartnershipDetailView {

    companion object IntentFactory {
        private const val KEY_PARTNER_ID = "key_partner_id"

        fun createIntent(context: Context, partnerId: Long): Intent {
            return Intent(context, PartnerActivity::class.java)
                .putExtra(KEY_PARTNER_ID, partnerId)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_partner
    /**
     * Every tab click reaches the presenter through this field, so it must be assigned before any
     * tab is tapped.
     */
    lateinit var presenter: PartnershipDetailPresenter

    override fun initViews(savedInstanceState: Bundle?) {
        bindAppBarOffset()

        // A missing key gives 0L, and a value that is not a Long throws ClassCastException. When
        // there are no extras, the cast to Long fails.
        val partnerId = intent.extras?.let {
            val value = it.get(KEY_PARTNER_ID) ?: 0L
            if (value !is Long) throw ClassCastException("Property $KEY_PARTNER_ID has different class type")
            value
        } as Long
        // Opens the info tab first, the same way the editPartnership callback does.
        editPartnership(partnerId)

        closeButton.setOnClickListener { onCloseClicked(it) }
        btnInfo.setOnClickListener { onInfoClicked(it) }
        btnDocuments.setOnClickListener { onDocumentsClicked(it) }
        btnPayments.setOnClickListener { onPaymentsClicked(it) }
    }


    private fun selectTab(v: View) {
        v.isSelected = true
        // The selected tab is also disabled, so tapping it again does nothing until resetTabs
        // re-enables it.
        v.isEnabled = false
    }

    private fun resetTabs() {
        btnInfo.isSelected = false
        btnDocuments.isSelected = false
        btnPayments.isSelected = false

        btnInfo.isEnabled = true
        btnDocuments.isEnabled = true
        btnPayments.isEnabled = true
    }

    private fun bindAppBarOffset() {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            try {
                this@PartnerActivity.onAppBarOffsetChanged(offset)
            } catch (exc: Exception) {
                // errors while animating the header are ignored
            }
        })
    }

    private fun onAppBarOffsetChanged(offset: Int) {
        Logger.log("fraction=" + max(0f, (semiCircleHeader.arcHeight - abs(offset)))
                / semiCircleHeader.arcHeight + "  offset=" + offset)
        // For example, arcHeight 90 and offset -30 give an arc fraction of 80 / 90 ≈ 0.89.
        semiCircleHeader.arcFraction = (semiCircleHeader.arcHeight - (abs(offset) / 3f)) / semiCircleHeader.arcHeight

        // coerceAtLeast(1) avoids dividing by zero when there is nothing to scroll. An offset of
        // -150 over a range of 300 gives 0.5 before curveB reshapes it.
        val fraction = (abs(offset)).toFloat() / appBarLayout.totalScrollRange.coerceAtLeast(1)
        val alphaFraction = InterpolatorCurves.curveB.getInterpolation(fraction)
        val contentContainerAlpha = 1f - alphaFraction
        // Alpha 1 gives scale 1 and elevation 18dp, while alpha 0 gives scale 0.3 and 5.4dp.
        val contentContainerScale = 0.3f + 0.7f * contentContainerAlpha
        contentContainer.alpha = contentContainerAlpha

        contentContainer.scaleX = contentContainerScale
        contentContainer.scaleY = contentContainerScale

        contentContainer.elevation = 18.dp * contentContainerScale
    }

    private fun onCloseClicked(v : View) {
        finish()
    }

    override fun onBackPressed() {
        // Back finishes the activity directly instead of using the default back handling.
        finish()
    }

    /**
     * Info maps to onEditClick, documents to onDeleteClick and payments to onShareClick. The
     * matching view callbacks below then show the fragment for that tab.
     */
    private fun onInfoClicked(v: View) = presenter.onEditClick()
    private fun onDocumentsClicked(v: View) = presenter.onDeleteClick()
    private fun onPaymentsClicked(v: View) = presenter.onShareClick()

    fun createPresenter(): PartnershipDetailPresenter {
        // This result is not cast, so partnerId stays nullable and is null when the intent has no
        // extras.
        val partnerId = intent.extras?.let {
            val value = it.get(KEY_PARTNER_ID) ?: 0L
            if (value !is Long) throw ClassCastException("Property $KEY_PARTNER_ID has different class type")
            value
        }
        return PartnershipDetailPresenter(partnerId)
    }

    override fun showPartnership(partnerInfo: PartnershipRealm) {
        partnerName.text = partnerInfo.partner?.fullName
    }

    override fun editPartnership(partnerId: Long) {
        // Each callback swaps the fragment, then clears all tabs before marking the chosen one. In
        // the reverse order, resetTabs would undo the selection.
        replaceFragment(PartnerInfoFragment.newInstance(partnerId), false)
        resetTabs()
        selectTab(btnInfo)
    }

    override fun deletePartnership(partnerId: Long) {
        replaceFragment(PartnershipDocumentsFragment.newInstance(partnerId), false)
        resetTabs()
        selectTab(btnDocuments)
    }

    override fun sharePartnership(partnerId: Long) {
        replaceFragment(PartnerPaymentsFragment.FACTORY.newInstance(partnerId), false)
        resetTabs()
        selectTab(btnPayments)
    }
}
