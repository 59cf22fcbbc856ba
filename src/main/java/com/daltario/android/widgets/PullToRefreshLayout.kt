/*
 * Hosts one content child under a header image, lets a downward drag start a refresh, and runs an
 * animated drawable while refreshing. Touch handling goes through onInterceptTouchEvent and
 * onTouchEvent, but only while enabled, not refreshing, and the content cannot scroll up. Both
 * paths share touchStartY, dragging and dragThreshold. A release past distanceMoving calls
 * setRefreshing(true) and then the listener. Layout places the header at the top with the content
 * right below it, and one shared translationY on both views moves them together between hidden
 * (-distanceMoving) and shown (0).
 */
package com.daltario.android.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.common.dp
import androidx.core.view.doOnNextLayout
import com.selfwork.android.R
import kotlin.math.roundToInt

class PullToRefreshLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    /**
     * Header holding the progress drawable; it is red until setProgressBarBackground replaces the
     * background, and init adds it as the first child.
     */
    private val progressView: ImageView by lazy { ImageView(context).apply { setBackgroundColor(Color.RED) } }
    private var refreshing = false
    /**
     * True once a downward move has passed touchSlop since ACTION_DOWN; reset on down, up and
     * cancel.
     */
    private var dragging = false
    /**
     * Raw Y where the pull distance is measured from, set to touchStartY + touchSlop so the slop
     * itself does not move the views.
     */
    private var dragThreshold = 0F
    /**
     * Kept so that each new animation can cancel the one still running.
     */
    private var progressAnimator: ValueAnimator? = null


    /**
     * Pads the header's top by the offset plus 16dp. Because the header's measured height is
     * distanceMoving, which includes this offset, requestLayout is needed to grow or shrink it.
     */
    var progressOffset = 0; set(value) {
        field = value
        progressView.setPadding(0, value + 16.dp.toInt(), 0, 16.dp.toInt())
        requestLayout()
    }

    private val touchSlop: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    private var touchStartY = 0F
    private var contentView: View? = null

    var listener: RefreshListener? = null

    /**
     * Replaced by a fresh instance on every stop, so each refresh begins its animation from the
     * start.
     */
    private var progressDrawable: AnimatedVectorDrawableCompat = createProgressDrawable()
    /**
     * Header height, which is also the hidden offset and the release threshold. With a
     * progressOffset of 0 it is just 100dp.
     */
    private val distanceMoving
        get() =  progressOffset + 100.dp


    init {
        // Lets this ViewGroup's own draw pass run, which ViewGroup skips by default.
        setWillNotDraw(false)
        addView(progressView)
        // Leaves the header without an image after the first layout, so the progress drawable only
        // appears once refreshing starts.
        doOnNextLayout { progressView.setImageDrawable(null) }
        // Both views start hidden, at -distanceMoving, as after a refresh ends.
        doOnNextLayout { PullToRefreshResetAction(this).invoke() }
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        if (refreshing) startRefreshing() else stopRefreshing()
    }

    fun setProgressBarBackground(@DrawableRes backgroundRes: Int) {
        progressView.setBackgroundResource(backgroundRes)
    }

    private fun createProgressDrawable() : AnimatedVectorDrawableCompat {
        val animation = AnimatedVectorDrawableCompat.create(context, R.drawable.anim_pull_to_refresh)!!
        // Restart the animation for as long as refreshing is in progress
        animation.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Once stopRefreshing has cleared the flag, the animation ends instead of looping.
                if (isRefreshing()) {
                    animation.start()
                }
            }
        })
        return animation
    }

    /**
     * Runs only while contentView is unset, and keeps the last child whose tag is not "progress".
     */
    private fun findContentView() {
        if (contentView == null) {
            for (i in 0..(childCount - 1)) {
                val child = getChildAt(i)
                if (child.tag != "progress") {
                    contentView = child
                }
            }
        }
    }

    fun isRefreshing() = refreshing

    private fun startRefreshing() {
        // A duration of 0 makes the header jump fully into view.
        animateProgressTo(0F, 0)
        if (progressView.drawable == null) {
            progressView.setImageDrawable(progressDrawable)
        }
        progressDrawable.start()
    }

    private fun stopRefreshing() {
        animateProgressTo(-distanceMoving)
        progressDrawable.stop()
        // A new drawable is created and the image cleared, so startRefreshing will attach the
        // fresh instance.
        progressDrawable = createProgressDrawable()
        progressView.setImageDrawable(null)
    }

    /**
     * For a ViewGroup content view, reports true if it or any of its direct children can still
     * scroll toward the top.
     */
    private fun canChildScrollUp(): Boolean {
        val view = contentView
        return if (view is ViewGroup) {
            var canScrollUp = view.canScrollVertically(-1)
            for (i in 0..view.childCount - 1) {
                val child = view.getChildAt(i)
                canScrollUp = canScrollUp || child.canScrollVertically(-1)
            }
            canScrollUp
        } else {
            view?.canScrollVertically(-1) ?: false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        findContentView()
        // Pulling is considered only when nothing above can scroll and no refresh is running.
        // Otherwise touches go to the children untouched.
        if (isEnabled && !canChildScrollUp() && !refreshing) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                    touchStartY = ev.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    checkDragStart(ev.rawY)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    dragging = false
                }
            }
            // Takes over the gesture once the move has passed the slop.
            return dragging
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isEnabled && !canChildScrollUp() && !refreshing) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val eventY = event.rawY
                    checkDragStart(eventY)
                    if (dragging) {
                        // Distance past the slop point. For example, a start at 500px with a slop
                        // of 16px gives a threshold of 516, so a move to 616 is a 100px pull.
                        val pullDistance = eventY - dragThreshold
                        if (pullDistance > 0) {
                            applyPullOffset(pullDistance)
                            return true
                        } else {
                            return false
                        }
                    }
                    // Before the drag starts, consuming the move keeps the following events coming
                    // to this view.
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        val pullDistance = event.rawY - dragThreshold
                        dragging = false
                        onPullReleased(pullDistance)
                    }
                    return false
                }
                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                    return true
                }
                // A cancelled drag hides the views again, the same way a short release does.
                MotionEvent.ACTION_CANCEL -> {
                    if (dragging) {
                        dragging = false
                        setRefreshing(false)
                    }
                    return false
                }
                else -> return true
            }
        }
        return false
    }

    private fun checkDragStart(eventY: Float) {
        // Fires once per gesture, because dragging stays true until up, cancel or the next down.
        if (eventY - touchStartY > touchSlop && !dragging) {
            dragThreshold = touchStartY + touchSlop
            dragging = true
        }
    }

    private fun applyPullOffset(pullDistance: Float) {
        // Translation is distanceMoving - pull, so with distanceMoving at 300px a 100px pull gives
        // -200. Pulls at or past distanceMoving leave the last offset in place.
        if (pullDistance < distanceMoving) {
            val offset = (distanceMoving - pullDistance).roundToInt()
            setChildTranslationY(-offset.toFloat())
        }
    }

    private fun onPullReleased(pullDistance: Float) {
        // Only a pull strictly past the header height refreshes. Anything shorter animates back to
        // hidden.
        if (pullDistance > distanceMoving) {
            setRefreshing(true)
            listener?.onRefresh()
        } else {
            setRefreshing(false)
        }
    }

    /**
     * The header is placed at the view's top-left, ignoring padding, and the content goes right
     * below it. A translation of -distanceMoving therefore puts the content at paddingTop and the
     * header just above the bounds.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val viewWidth = measuredWidth
        val viewHeight = measuredHeight
        if (childCount == 0) return
        if (contentView == null) findContentView()
        if (contentView != null) {
            progressView.layout(0, 0, progressView.measuredWidth, progressView.measuredHeight)

            val childLeft = paddingLeft
            val childTop = paddingTop + progressView.bottom
            val childWidth = viewWidth - paddingLeft - paddingRight
            val childHeight = viewHeight - paddingTop - paddingBottom
            contentView?.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses View's default sizing from the specs, so the children's sizes do not affect this
        // view's size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (contentView == null) findContentView()
        contentView ?: return

        val widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, View.MeasureSpec.EXACTLY)
        contentView?.measure(widthSpec, heightSpec)

        // The header matches the full width and is exactly distanceMoving tall, so its bottom edge
        // and the hidden offset agree.
        progressView.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(distanceMoving.toInt(), View.MeasureSpec.EXACTLY))
    }

    /** Moves the progress view and the content to offset, as a pull does. */
    fun translateChild(offset: Float) = setChildTranslationY(offset)

    /** How far the views move between hidden and fully pulled. */
    fun readDistanceMoving() = distanceMoving

    /**
     * Both views move together, so the content always stays directly below the header.
     */
    private fun setChildTranslationY(offset: Float) {
        progressView.translationY = offset
        contentView?.translationY = offset
    }

    private fun animateProgressTo(offset: Float, duration: Long = 200) {
        progressAnimator?.cancel()
        // Animates whole pixels from the header's current translation. This lets a stop that
        // interrupts a drag continue from wherever the drag left off.
        val anim = ValueAnimator.ofInt(progressView.translationY.toInt(), offset.toInt())
        progressAnimator = anim
        anim.duration = duration
        anim.addUpdateListener {
            val animatedValue = it.animatedValue as Int
            setChildTranslationY(animatedValue.toFloat())
        }
        anim.start()
    }

    /**
     * Called once per refresh started by a release, after the refreshing state is already true.
     */
    interface RefreshListener {
        fun onRefresh()
    }

}
