package ui.anim

import android.animation.Animator
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import io.reactivex.Observer

class RevealAnimator {
    companion object {

        /**
         * Reveal expands from point to a radius equal to the sizeWindow diagonal, so the circle
         * covers the whole window. For example, 1080 x 1920 gives hypot ≈ 2202.
         */
        fun show(view: View, duration: Long, point: Point, sizeWindow: Point, callback: Observer<Boolean>?) {
            // get the final radius for the clipping circle
            val finalRadius = Math.hypot(sizeWindow.x.toDouble(), sizeWindow.y.toDouble()).toInt()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // create the animator for this view (the start radius is zero)
                val anim = ViewAnimationUtils.createCircularReveal(view, point.x, point.y, 0f, finalRadius.toFloat())
                anim.duration = duration

                // make the view visible and start the animation
                view.visibility = View.VISIBLE
                // The view is made visible before start so the growing clip is shown from the
                // first frame. On this path the callback is notified when the reveal ends.
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        callback?.onNext(true)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                anim.start()
            } else {
                // fade the view in without a circular reveal animation
                view.animate().alphaBy(0f).alpha(1.0f).setDuration(duration).setListener(ShowFadeListener(view, callback))
            }
        }

        fun hide(view: View, duration: Long, point: Point, sizeWindow: Point, callback: Observer<Boolean>?) {
            // Posting runs the hide on the UI thread after pending layout work, so the reveal is
            // built on an attached, measured view.
            view.post { hideCircular(sizeWindow, view, point, duration, callback) }
        }

        private fun hideCircular(sizeWindow: Point, view: View, point: Point, duration: Long, callback: Observer<Boolean>?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // get the initial radius for the clipping circle
                val finalRadius = Math.hypot(sizeWindow.x.toDouble(), sizeWindow.y.toDouble()).toInt()
                // create the animation (the final radius is zero)
                val anim = ViewAnimationUtils.createCircularReveal(view, point.x, point.y, finalRadius.toFloat(), 0f)
                anim.duration = duration
                // start the animation
                anim.start()
                // The listener is attached after start(), but the end still arrives on a later
                // frame, so it is not missed.
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // The view is hidden only once the circle has shrunk to zero. The callback
                    // then receives true.
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        callback?.onNext(true)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
            } else {
                // set the view to invisible without a circular reveal animation
                view.animate().alpha(0f).setDuration(duration).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Like the circular path, the fade-out notifies the callback once hidden.
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = View.GONE
                        callback?.onNext(true)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                })
            }
        }

        /**
         * Notifies the callback when the fade starts, not when it ends.
         */
        class ShowFadeListener(private val view: View,
                               private val callback: Observer<Boolean>?) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                view.alpha = 0f
                view.visibility = View.VISIBLE
                callback?.onNext(true)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        }

    }
}
