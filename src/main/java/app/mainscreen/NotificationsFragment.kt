/*
 * Shows the notifications content as a child fragment under a collapsing app bar. Each app bar
 * offset change reshapes the arc header and fades and shrinks the circle frame. The presenter sets
 * the icon and the visibility of ivFms through the NotificationsView methods. Every method finds
 * its views through requireView, so none of them may run before the view exists or after it is
 * destroyed.
 */
package app.mainscreen

import android.os.Bundle
import android.widget.ImageView
import app.base.BaseFragment
import app.common.*
import app.logging.Logger
import notifications.NotificationsFragment as NotificationsContentFragment
import app.ui.callback.Validatable
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R

class NotificationsFragment :
    BaseFragment(),
    NotificationsView {

    override fun getLayoutResId(): Int = R.layout.activity_notifications

    lateinit var presenter: NotificationsPresenter

    override fun initViews(savedInstanceState: Bundle?) {

        requireView().findViewById<AppBarLayout>(R.id.app_bar).apply {
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                onAppBarOffsetChanged(offset)
            })
        }

        replaceFragment(
            NotificationsContentFragment(),
            false
        )

    }

    private fun onAppBarOffsetChanged(offset: Int) {

        // The offset is 0 when the bar is expanded and negative while it collapses; arcHeight 300
        // and offset -150 give max(0, 150) / 300 = 0.5, and this value is used only for logging.
        val fraction = (0f.coerceAtLeast(requireView().findViewById<SemiCircleHeader>(R.id.arc_header).arcHeight
            .minus(Math.abs(offset .toFloat()))) / requireView().findViewById<SemiCircleHeader>(R.id.arc_header).arcHeight)

        Logger.log("fraction=" + fraction + "  offset=" + offset)

        requireView().findViewById<SemiCircleHeader>(R.id.arc_header).apply {
            // The arc flattens at a third of the scroll speed: arcHeight 300 and offset -150 give
            // (300 - 50) / 300 ≈ 0.83.
            arcFraction = (arcHeight.minus(Math.abs(offset .toFloat() / 3f))) / arcHeight
        }

        // Fade and shrink the circle frame while the app bar collapses
        val alpha = (1f - (Math.abs(offset).toFloat() / requireView().findViewById<AppBarLayout>(R.id.app_bar).totalScrollRange.coerceAtLeast(1) * 2.2f)).coerceIn(0f, 1f)
        // Alpha reaches 0 after 1/2.2 of the scroll range: range 440 and offset -100 give 1 -
        // 100/440*2.2 = 0.5, which gives scale 0.65, and scale stays between 0.3 and 1.
        val scale = 0.7f * alpha + 0.3f

        requireView().findViewById<PaddedOutlineCircleFrameLayout>(R.id.outline_frame).apply {
            setAlpha(alpha)
            scaleX = scale
            scaleY = scale
        }
    }


    fun expandAppBar() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
    }

    override fun setFmsVisible(visible: Boolean) {

        val fms = requireView().findViewById<ImageView>(R.id.ivFms)
        fms.showOrSetVisibility(visible)
    }

    override fun setIcon(iconRes: Int) {
        Glide.with(requireView().findViewById<ImageView>(R.id.iv_icon))
            .load(iconRes)
            .into(requireView().findViewById<ImageView>(R.id.iv_icon))
    }

    /**
     * Hides ivFms as a side effect. Returns true if any child fragment passing isVisible is an enabled
     * Validatable, or if an opened notification was popped off the child back stack.
     */
    override fun isEnabled(): Boolean {

        requireView().findViewById<ImageView>(R.id.ivFms).hide()

        // The || short-circuits, so the child back stack is popped only when no visible
        // Validatable child reports enabled.
        return childFragmentManager.fragments
            .filter { it.isVisible }
            .any { fr -> fr is Validatable && fr.isEnabled() }
                ||
               childFragmentManager.popBackStackImmediate()

    }

}
