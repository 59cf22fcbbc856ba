/*
 * Hosts a two-page wallet pager and tints both header icons from white toward the primary element
 * colour as the user scrolls from page 0 to page 1. Each scroll callback is logged and mapped to a
 * blend fraction, which tintIconsByProgress turns into one colour shared by both icons. isEnabled
 * checks the visible child fragments that are Validatable, then falls back to the child manager's
 * saved-state flag.
 */
package app.ui

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.config.ViewIds
import app.ui.callback.Validatable
import app.logging.Logger
import com.selfwork.android.R

class WalletFragment : app.base.BaseFragment(), WalletView {

    lateinit var presenter: WalletPresenter

    override fun getLayoutResId(): Int {
            return R.layout.activity_wallet
        }

    private val argbEvaluator = ArgbEvaluator()

    private fun tintIconsByProgress(progress: Float) {
        // ArgbEvaluator blends each colour channel, so progress 0 gives white, 1 gives
        // element_primary and 0.5 the midpoint of every channel.
        val color = argbEvaluator.evaluate(
            progress,
            Color.WHITE,
            ContextCompat.getColor(requireContext(), R.color.element_primary)
        ) as Int

        requireView().findViewById<ImageView>(ViewIds.ivHeaderIconStart).imageTintList =
            ColorStateList.valueOf(color)
        requireView().findViewById<ImageView>(ViewIds.ivHeaderIconEnd).imageTintList =
            ColorStateList.valueOf(color)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The adapter builds its pages through childFragmentManager, which is also the manager
        // whose fragments isEnabled scans.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter =
            WalletPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Logger.log("onPageScrolled: positionOffset=$positionOffset positionOffsetPixels=$positionOffsetPixels position=$position")

                // Position 1 is pinned to full tint whatever its offset. On position 0 the offset
                // itself is the blend, so an offset of 0.25 gives a colour a quarter of the way
                // from white.
                if (position == 1) {
                    tintIconsByProgress(1.0f)
                } else {
                    tintIconsByProgress(positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // No-op
            }
        })
    }

    /**
     * Returns true at the first child that passes isVisible and is a Validatable reporting enabled.
     * Otherwise it falls back to childFragmentManager.isStateSaved.
     */
    override fun isEnabled(): Boolean {
        childFragmentManager.fragments.forEach {
            if (it.isVisible && it is Validatable) {
                if (it.isEnabled()) {
                    return true
                }
            }
        }
        return childFragmentManager.isStateSaved
    }

}
