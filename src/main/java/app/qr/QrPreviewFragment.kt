/*
 * Shows a pager of QR previews for a link taken from the fragment arguments and lets the user
 * share the page shown. The link goes from newInstance into the presenter, which hands back a
 * QrPagerAdapter through setPagerAdapter. The share icon and title live in the parent fragment's
 * view: initViews shows and wires the icon, and onDestroyView hides it again. A share tap turns
 * the current page's container into a bitmap, the presenter saves it, and shareImage sends the
 * file and link through an ACTION_SEND intent.
 */
package app.qr

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.view.children
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.base.BaseFragment
import app.common.hide
import app.common.invisible
import app.common.show
import app.common.toBitmap
import app.config.ViewIds
import com.make.dots.dotsindicator.DotsIndicator
import com.daltario.android.widgets.ViewPager
import com.selfwork.android.R
import java.io.File
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class QrPreviewFragment : BaseFragment(), QrView {

    companion object {
        fun newInstance(link: String) = QrPreviewFragment().apply {
            arguments =
                Bundle().apply {
                    // This key must match the one createPresenter reads.
                    putString("key_link", link)
                }
        }
    }

    @InjectPresenter
    lateinit var presenter: QrPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_qr_preview

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @ProvidePresenter
    fun createPresenter() = QrPresenter(arguments?.getString("key_link") ?: "")

    override fun onDestroyView() {
        (parentFragment?.view?.findViewById<ImageView>(ViewIds.ivShare))?.hide()
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        findViewCached<LinearLayout>(ViewIds.slidingContainer)
            .children
            .fadeInSequence(
                duration = 300L
            )
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()

        findViewCached<LinearLayout>(ViewIds.slidingContainer)
            .children
            .fadeOutSequence(
                endAction = {
                    findViewCached<LinearLayout?>(ViewIds.slidingContainer)?.invisible()
                }
            )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        parentFragment?.view?.findViewById<ImageView>(ViewIds.ivShare)?.show()
        // The title is written into the parent's view, not this fragment's.
        parentFragment?.view?.findViewById<TextView>(ViewIds.tvTitle)?.text = resources.getString(R.string.title_qr_code)

        parentFragment?.view?.findViewById<ImageView>(ViewIds.ivShare)?.setOnClickListener {
            onShareClick(it)
        }
    }

    private fun onShareClick(v: View) {
        // The page is found by the tag QrPagerAdapter sets; with currentItem 1 the lookup is for
        // "page_Item1".
        val pagerItem =
            findViewCached<ViewPager>(ViewIds.viewPagerQr)
                .findViewWithTag<View>("page_Item${findViewCached<ViewPager>(ViewIds.viewPagerQr).currentItem}")

        presenter.saveAndShare(
            pagerItem
                .findViewById<ConstraintLayout>(ViewIds.container)
                .toBitmap()
        )
    }

    override fun setPagerAdapter(adapter: QrPagerAdapter) {
        findViewCached<ViewPager>(ViewIds.viewPagerQr).adapter = adapter
        // The indicator is bound after the adapter is set, so it attaches to a pager that already
        // has its pages.
        findViewCached<DotsIndicator>(ViewIds.dotsIndicator).setViewPager(findViewCached<ViewPager>(ViewIds.viewPagerQr))
    }

    override fun shareImage(filePath: String, link: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        // The authority has to match a FileProvider declared by the app, and the file must lie
        // under a path that provider exposes, or getUriForFile throws.
        val screenshotUri = FileProvider.getUriForFile(
            requireContext(),
            "com.selfwork.android.provider",
            File(filePath)
        )

        sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri)
        sharingIntent.type = "image/jpeg"
        // The read grant lets the receiving app open the content URI of the saved image.
        sharingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context!!.startActivity(sharingIntent)
        } catch (ex: ActivityNotFoundException) {
            // When no app handles the intent, a toast is shown instead of the exception
            // propagating.
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }

    // Looks the view up once and caches it until the view is destroyed; null when there is no view
    private fun <T : View?> findViewCached(id: Int): T {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        // The cast is unchecked; callers must request the type actually declared for that id.
        @Suppress("UNCHECKED_CAST")
        return cachedView as T
    }

}
