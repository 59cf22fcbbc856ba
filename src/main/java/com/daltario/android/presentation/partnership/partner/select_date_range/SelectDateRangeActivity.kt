/*
 * Lets the user pick a start and end date for a partner's data and hands the range back to the
 * caller. The fields start at one month ago and today, and clicks on them or on apply go to the
 * presenter. The presenter answers through the DateRangeView methods: it opens bounded pickers,
 * updates the field text, and finally delivers the range as an OK result before the screen closes.
 * Collapsing the app bar also fades and shrinks the header circle and flattens its arc.
 */
package com.daltario.android.presentation.partnership.partner.select_date_range

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity
import app.common.formatWith
import app.common.minusOneMonth
import app.common.now
import app.common.showDatePickerWithBounds
import app.config.ViewIds
import app.partner.payments.PartnerPaymentsFragment
import app.partnership.daterange.DateRangePresenter
import app.partnership.daterange.DateRangeView
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.logging.Logger
import java.util.Calendar

class SelectDateRangeActivity : BaseActivity(), DateRangeView {

    companion object {
        private const val KEY_PARTNER_ID = "key_partner_id"
        private const val KEY_DATE_START = "key_date_start"
        private const val KEY_DATE_END = "key_date_end"

        /**
         * Packs all three values as Long extras under the keys that buildArgs reads back and
         * showDateRange reuses for its result.
         */
        fun createIntent(context: Context, partnerId: Long, dateStart: Long, dateEnd: Long): Intent {
            return Intent(context, SelectDateRangeActivity::class.java)
                .putExtra(KEY_PARTNER_ID, partnerId)
                .putExtra(KEY_DATE_START, dateStart)
                .putExtra(KEY_DATE_END, dateEnd)
        }
    }

    /**
     * Receives every click and picker result, so it must be assigned before the first click, since
     * an unset lateinit throws on access.
     */
    lateinit var presenter: DateRangePresenter

    override fun getLayoutResId(): Int = R.layout.activity_select_date_range

    /**
     * A missing extra falls back to 0L. A value stored under the key with any other type throws
     * ClassCastException and is not converted.
     */
    fun buildArgs(): DateRangePresenter {
        val extras = intent.extras!!
        val partnerId = extras[KEY_PARTNER_ID] ?: 0L
        if (partnerId !is Long) throw ClassCastException("Property $KEY_PARTNER_ID has different class type")
        val dateStart = extras[KEY_DATE_START] ?: 0L
        if (dateStart !is Long) throw ClassCastException("Property $KEY_DATE_START has different class type")
        val dateEnd = extras[KEY_DATE_END] ?: 0L
        if (dateEnd !is Long) throw ClassCastException("Property $KEY_DATE_END has different class type")
        return DateRangePresenter(partnerId, dateStart, dateEnd)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBar()
        findViewById<ImageView>(ViewIds.btnClose).setOnClickListener { onCloseClicked(it) }
        findViewById<TextView>(ViewIds.btnApply).setOnClickListener { onPresetClicked(it) }
        findViewById<EditText>(ViewIds.etDateStart)!!.setText(now().minusOneMonth().time.formatWith("dd.MM.yyyy"))
        findViewById<EditText>(ViewIds.etDateEnd)!!.setText(now().time.formatWith("dd.MM.yyyy"))
        findViewById<EditText>(ViewIds.etDateStart)!!.setOnClickListener { onStartFieldClicked(it) }
        findViewById<EditText>(ViewIds.etDateEnd)!!.setOnClickListener { onEndFieldClicked(it) }
    }

    private fun setupAppBar() {
        val appBar = findViewById<AppBarLayout>(ViewIds.appBarLayout)!!
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val fraction = 0f.coerceAtLeast(
                findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)!!.arcHeight - Math.abs(
                    verticalOffset
                )
            ) / findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)!!.arcHeight
            // The logged fraction is max(0, arcHeight - |offset|) / arcHeight, for example (300 -
            // 150) / 300 = 0.5, and nothing else uses it.
            Logger.log("fraction=$fraction  offset=$verticalOffset")
            // The arc flattens at a third of the scroll speed: arcHeight 300 and offset -150 give
            // (300 - 50) / 300 ≈ 0.83. The value is not clamped, so it turns negative after more
            // than three arc heights of scroll.
            findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)!!.arcFraction = (
                (findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)!!.arcHeight - Math.abs(
                    verticalOffset
                ) / 3F) / findViewById<SemiCircleHeader>(ViewIds.semiCircleHeader)!!.arcHeight
            )
            // Alpha reaches 0 after about 1/2.2 of the total scroll range: range 500 and offset
            // -100 give 1 - 0.2 × 2.2 = 0.56. The divisor is kept at 1 or more so that an empty
            // range does not divide by zero.
            val alpha = (1f - Math.abs(verticalOffset).toFloat() / appBar.totalScrollRange.coerceAtLeast(1) * 2.2f).coerceIn(0f, 1f)
            // Maps alpha 1..0 onto a scale of 1.0..0.3, so alpha 0.56 gives 0.7 × 0.56 + 0.3 ≈
            // 0.69 and the circle never shrinks below 30 percent.
            val scaleFactor = 0.7f * alpha + 0.3f
            findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).setAlpha(alpha)
            findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).setScaleX(scaleFactor)
            findViewById<PaddedOutlineCircleFrameLayout>(ViewIds.circleContainer).setScaleY(scaleFactor)
        })
    }

    private fun onCloseClicked(view: View) = finish()

    private fun onPresetClicked(view: View) {
        presenter!!.applyDateRange()
    }

    private fun onStartFieldClicked(view: View) {
        presenter!!.selectStartDate()
    }

    private fun onEndFieldClicked(view: View) {
        presenter!!.selectEndDate()
    }

    // DateRangeView implementation

    override fun openDatePicker(date: Calendar, maxDate: Calendar, minDate: Long, action: String) {
        // maxDate is turned into epoch millis to match minDate. The action string goes back with
        // the picked year, month and day so the presenter knows which field the choice belongs to.
        showDatePickerWithBounds(date, maxDate.getTimeInMillis(), minDate) { year, month, day ->
            presenter!!.onDateSelected(year, month, day, action)
        }
    }

    override fun showStartDate(date: String) {
        findViewById<EditText>(ViewIds.etDateStart)!!.setText(date)
    }

    override fun showEndDate(date: String) {
        findViewById<EditText>(ViewIds.etDateEnd)!!.setText(date)
    }

    override fun showDateRange(dateStart: Long, dateEnd: Long) {
        // The result reuses the createIntent keys, so the caller reads the chosen bounds back the
        // same way it sent them.
        setResult(Activity.RESULT_OK, Intent(this, PartnerPaymentsFragment::class.java)
            .putExtra(KEY_DATE_START, dateStart)
            .putExtra(KEY_DATE_END, dateEnd))
        finish()
    }
}
