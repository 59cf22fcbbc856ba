/*
 * Base activity that shows its content in a bottom sheet over a background view and a bottom
 * navigation bar. onCreate sets the open transition, clears the status bar colour, inflates the
 * layout and then wires up the views. The sheet callback fades the background in and the
 * navigation bar out as the sheet slides. Expanding the sheet restores the status bar colour and
 * hiding it finishes the activity. finish releases the view reference and plays the close
 * transition.
 */
package app.picker

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.ViewReference
import io.zaldara.imagepicker.control.bottom_sheet.picker_bottom_sheet.PickerBottomSheetBehavior
import androidx.appcompat.app.AppCompatActivity
import res.AnimRes
import res.ColorRes
import res.LayoutResources
import app.config.ViewIds

abstract class BottomSheetActivity : AppCompatActivity() {

    /**
     * Set at the end of onCreate and cleared in finish.
     */
    private val helper = ViewReference()

    private var statusBarColor = 0
    /**
     * Assigned in initViews only if the container view is found; otherwise any access, such as
     * setPeekHeight, throws.
     */
    protected lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>

    private fun initViews() {
        statusBarColor = ContextCompat.getColor(this, ColorRes.statusBar)
        // The fallback is the same resource colour, so a missing extra leaves the colour
        // unchanged.
        intent?.getIntExtra("color_arg", ContextCompat.getColor(this, ColorRes.statusBar))?.let {
            statusBarColor = it
        }
        findViewById<View?>(ViewIds.closeArea)?.setOnClickListener { onCloseClick(it) }
        val backgroundView = findViewById<View>(ViewIds.background)
        val bottomMenuView = findViewById<View>(ViewIds.bottomNavigation) as BottomNavigationView
        findViewById<RelativeLayout>(ViewIds.llBottomSheetContainer)?.let {
            val b = BottomSheetBehavior.from(it)
            bottomSheetBehavior = b
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(view: View, slideOffset: Float) {
                    backgroundView.alpha = slideOffset
                    bottomMenuView.alpha = 1 - slideOffset
                    // The bar stays shown only while it is still clearly visible and has at least
                    // two items. For example, slideOffset 0.97 gives alpha 0.03, which hides the
                    // bar.
                    bottomMenuView.isVisible = !(bottomMenuView.alpha <= 0.05f || bottomMenuView.menu.size() < 2)
                }

                override fun onStateChanged(view: View, newState: Int) {
                    when (newState) {
                        // 3 and 5 are the library's expanded and hidden states. Every other state
                        // makes the status bar transparent.
                        3 -> updateStatusBarColor(true)
                        5 -> {
                            this@BottomSheetActivity.finish()
                        }
                        else -> updateStatusBarColor(false)
                    }
                }
            })
            (bottomSheetBehavior as? PickerBottomSheetBehavior<RelativeLayout>)?.setDraggingEnabled(false)
        }
    }

    private fun updateStatusBarColor(isShowing: Boolean) {
        // Window.statusBarColor only exists from API 21, so older devices skip the change.
        if (Build.VERSION.SDK_INT < 21) return
        window.statusBarColor = if (isShowing) statusBarColor else 0
    }

    override fun finish() {
        helper.clearView()
        super.finish()
        // The transition is set after super.finish so that it applies to this activity's exit.
        overridePendingTransition(AnimRes.closeEnter, AnimRes.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that the open transition is used when the activity
        // appears.
        overridePendingTransition(AnimRes.openEnter, AnimRes.openExit)
        super.onCreate(savedInstanceState)
        updateStatusBarColor(false)
        setContentView(LayoutResources.bottomSheetActivity)
        // Must come after setContentView, because initViews looks up views in the inflated layout.
        initViews()
        helper.setView(this)
    }

    /**
     * Requires that initViews found the sheet container.
     */
    protected fun setPeekHeight(height: Int) {
        bottomSheetBehavior.peekHeight = height
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
