/*
 * Supplies three ViewPager pages, each showing the same link as a QR code bitmap in its own
 * preview layout. instantiateItem inflates the layout for the position, sizes the square code from
 * the screen width, tags the page so the fragment can find the current page later, and adds it to
 * the container. The page view itself serves as the key object that isViewFromObject and
 * destroyItem rely on.
 */
package app.qr

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import app.common.QrCodeBuilder
import app.common.ScreenUtils
import app.common.inflate
import app.common.setBottomMargin
import app.config.ViewIds
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.selfwork.android.R

class QrPagerAdapter(private val link: String) : PagerAdapter() {
 
    override fun getCount(): Int {
        // Fixed at three, matching the positions 0 to 2 handled in instantiateItem.
        return 3
    }
 
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
 
    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        var itemView = container.inflate(R.layout.item_qr_preview_circle)
        // With a 1080 px wide screen, the circle page gets (1080 - 40) / 2.8 = 371 px and the
        // other two get 1040 / 1.88 = 553 px, truncated by toInt.
        val sizeInPx = when (position) {
            0 -> {
                itemView = container.inflate(R.layout.item_qr_preview_circle)
                ((ScreenUtils.screenWidth() - 40) / 2.8).toInt()
            }
            1 -> {
                itemView = container.inflate(R.layout.item_qr_preview)
                ((ScreenUtils.screenWidth() - 40) / 1.88).toInt()
            }
            2 -> {
                itemView = container.inflate(R.layout.item_qr_preview_rect)
                val rectSizeInPx = ((ScreenUtils.screenWidth() - 40) / 1.88).toInt()
                // Position 2 also sets the code's bottom margin to a sixth of the screen width,
                // 180 px on a 1080 px screen.
                itemView.findViewById<ImageView>(ViewIds.ivQrCode).setBottomMargin(ScreenUtils.screenWidth() / 6)
                rectSizeInPx
            }
            else -> {
                // the inflated layout is not used; such an item keeps the circle layout
                container.inflate(R.layout.item_qr_preview)
                ((ScreenUtils.screenWidth() - 40) / 1.88).toInt()
            }
        }
 
        itemView.clipToOutline = true
        // This tag format has to match the one QrPreviewFragment.onShareClick builds from the
        // current item.
        itemView.tag = "page_Item$position"
        QrCodeBuilder
            .getInstance(container.context)
            .setContent(link)
            .setSize(sizeInPx, sizeInPx)
            .setErrorCorrection(ErrorCorrectionLevel.Q)
            .toBitmap()
            .apply {
                // The ?. leaves a layout without an ivQrCode view without an image.
                itemView.findViewById<ImageView>(ViewIds.ivQrCode)?.setImageBitmap(this)
            }
        container.addView(itemView, 0)
        return itemView
    }
 
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast requires every page layout to have a ConstraintLayout root, or removal throws
        // ClassCastException.
        container.removeView(`object` as ConstraintLayout)
    }
}
