/*
 * Realm-backed RecyclerView adapter that inflates rows and reports the item count to a position
 * listener each time the count read from the Realm collection changes.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import io.realm.RealmRecyclerViewAdapter as RealmBaseAdapter
import io.realm.OrderedRealmCollection
import io.realm.RealmModel

abstract class RealmRecyclerAdapter<T : RealmModel, VH : RecyclerView.ViewHolder>(
        data: OrderedRealmCollection<T>,
        autoUpdate: Boolean = true,
        animateResults: Boolean = true,
) : RealmBaseAdapter<T, VH>(data, autoUpdate, animateResults) {

    private var positionListener: (Int) -> Unit = NoopPositionListener

    /**
     * Starts at -1, which no real count equals, so the first getItemCount call always reports,
     * even when the count is 0.
     */
    private var lastItemCount: Int = -1

    fun inflateRow(parent: ViewGroup?, @LayoutRes viewType: Int): View = LayoutInflater.from(parent!!.context).inflate(viewType, parent, false)

    /**
     * The listener runs at most once per distinct count; repeated calls with the same count, for
     * example 5 then 5, report only once.
     */
    override fun getItemCount(): Int {
        val itemCount = super.getItemCount()
        if (itemCount != lastItemCount) {
            lastItemCount = itemCount
            positionListener(itemCount)
        }
        return itemCount
    }

    /**
     * Default listener that ignores the reported value.
     */
    private object NoopPositionListener : (Int) -> Unit {
        override fun invoke(position: Int) {}
    }
}
