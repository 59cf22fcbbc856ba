/*
 * Hosts the SMS-code step for one document: initViews reads the document id from the launching
 * intent and shows DocumentSmsCodeFragment for it. Each app bar offset change flattens the header
 * arc and fades, shrinks and lowers the content and bottom containers. The close button finishes
 * the activity.
 */
package com.daltario.android.presentation.partnership.document

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.common.dp
import app.config.InterpolatorCurves
import app.document.sms.DocumentSmsCodeFragment
import app.logging.Logger
import com.google.android.material.appbar.AppBarLayout
import com.selfwork.android.R
import kotlinx.android.synthetic.main.activity_document_wrapper.*
import kotlin.math.abs
import kotlin.math.max

class DocumentWrapperActivity : BaseActivity() {

    companion object IntentFactory {
        private const val DOCUMENT_ID = "document_id"

        fun createIntent(context: Context, documentId: Long): Intent {
            return Intent(context, DocumentWrapperActivity::class.java)
                .putExtra(DOCUMENT_ID, documentId)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_document_wrapper

    override fun initViews(savedInstanceState: Bundle?) {
        bindAppBarOffset()
        closeButton.setOnClickListener { onCloseClicked(it) }

        // A missing key gives 0L, and a value that is not a Long throws ClassCastException. When
        // the intent has no extras at all, the let yields null and the cast to Long fails.
        val documentId = intent.extras?.let {
            val value = it.get(DOCUMENT_ID) ?: 0L
            if (value !is Long) throw ClassCastException("Property $DOCUMENT_ID has different class type")
            value
        } as Long
        replaceFragment(DocumentSmsCodeFragment.Factory.newInstance(documentId), false)
    }


    private fun bindAppBarOffset() {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            try {
                // The catch swallows any error thrown while updating the header, so scrolling
                // keeps working.
                this@DocumentWrapperActivity.onAppBarOffsetChanged(offset)
            } catch (exc: Exception) {
                // errors while animating the header are ignored
            }
        })
    }

    private fun onAppBarOffsetChanged(offset: Int) {
        Logger.log("fraction=" + max(0f, (semiCircleHeader.arcHeight - abs(offset)))
                / semiCircleHeader.arcHeight + "  offset=" + offset)
        // The arc shrinks by a third of the scroll. For example, arcHeight 90 and offset -30 give
        // (90 - 10) / 90 ≈ 0.89.
        semiCircleHeader.arcFraction = (semiCircleHeader.arcHeight - (abs(offset)) / 3f) / semiCircleHeader.arcHeight

        // AppBarLayout offsets run from 0 (expanded) down to -totalScrollRange, and
        // coerceAtLeast(1) avoids dividing by zero. An offset of -150 over a range of 300 gives
        // 0.5.
        val fraction = (abs(offset)).toFloat() / appBarLayout.totalScrollRange.coerceAtLeast(1)
        val alphaFraction = InterpolatorCurves.curveB.getInterpolation(fraction)
        val contentContainerAlpha = 1f - alphaFraction
        // Scale goes from 1 at full alpha to 0.3 at zero alpha, and elevation follows it from 18dp
        // down to 5.4dp.
        val contentContainerScale = 0.3f + 0.7f * contentContainerAlpha
        contentContainer.alpha = contentContainerAlpha

        contentContainer.scaleX = contentContainerScale
        contentContainer.scaleY = contentContainerScale

        contentContainer.elevation = 18.dp * contentContainerScale

        // The bottom container slides down by up to 30dp as the interpolated fraction reaches 1.
        val contentTranslation = alphaFraction * 30.dp

        bottomContainer.translationY = contentTranslation
    }

    private fun onCloseClicked(v : View) {
        finish()
    }

}
