/*
 * getItemOffsets gives the first row of each group a top gap of its header's measured height.
 * onDrawOver then paints headers over the children, after they are drawn. Header holders are
 * created, bound once and cached by header id in headers. They are re-measured to the list's inner
 * width when that width changes or a layout is requested. Once an id is cached, its header is not
 * bound again.
 */
package app.sticky

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves room above the first row of each header group and draws the group's header there. The
 * header of the group at the top of the list stays pinned to the top until the next group's header
 * pushes it out.
 */
class StickyHeaderDecoration<T : RecyclerView.ViewHolder>(private val adapter: StickyHeaderAdapter<T>) :
    RecyclerView.ItemDecoration() {

    /** One bound header per header id. */
    private val headers = HashMap<Long, T>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION comes for a view being removed. Only a group's first row gets the gap.
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = headerView(parent, position).measuredHeight
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The first visible child always gets a header, even in mid-group, because it carries
            // the pinned one. Other children get one only if they start a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) continue

            val header = headerView(parent, position)
            var top = child.top - header.measuredHeight
            if (i == 0) {
                // Pinning: a first child at top -40 with a 60-pixel header gives -100. With
                // paddingTop 0, the header is drawn at 0.
                top = maxOf(parent.paddingTop, top)
                // Push-out: if the next header starts at 30, this header moves to 30 - 60 = -30,
                // so its bottom meets the next one.
                nextGroupTop(parent, adapter.getItemId(position))?.let { top = minOf(top, it - header.measuredHeight) }
            }
            canvas.save()
            canvas.translate(parent.paddingLeft.toFloat(), top.toFloat())
            header.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Position 0 always starts a group. Any later row starts one when its id differs from the row
     * above.
     */
    private fun startsGroup(position: Int) =
        position == 0 || adapter.getItemId(position) != adapter.getItemId(position - 1)

    /** Where the header of the first visible group after [id] begins, if one is on screen. */
    private fun nextGroupTop(parent: RecyclerView, id: Long): Int? {
        // Starts at 1 and returns the first child whose id differs from the pinned group's id.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.getItemId(position) != id) {
                return child.top - headerView(parent, position).measuredHeight
            }
        }
        return null
    }

    private fun headerView(parent: RecyclerView, position: Int): View {
        // The first row met for an id binds its holder. Later rows with that id reuse the holder
        // unbound.
        val holder = headers.getOrPut(adapter.getItemId(position)) {
            adapter.onCreateHeaderViewHolder(parent).also { adapter.onBindHeaderViewHolder(it, position) }
        }
        val view = holder.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        // Measuring is skipped while the width is unchanged and no layout is pending, so drawing a
        // frame does not re-measure.
        if (view.measuredWidth != width || view.isLayoutRequested) {
            if (view.layoutParams == null) {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            view.measure(
                View.MeasureSpec.makeMeasureSpec(maxOf(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The header is laid out at the origin. onDrawOver places it with a canvas translate.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        return view
    }
}
