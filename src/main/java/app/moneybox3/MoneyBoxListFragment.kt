/*
 * Hosts the money box list screen as the view side of MoneyBoxPresenter. It sets up the
 * RecyclerView in initViews, receives the adapter through showAdapter, and turns presenter calls
 * into dialogs, link opening and calls on listener. The progress bar and title are looked up in
 * the parent fragment's view, so they are skipped without error when there is no parent or no
 * parent view. Entry and exit are animated: list children are raised in Z after a delay, and the
 * sliding container fades out before the view is destroyed.
 */
package app.moneybox3

import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.animateStaggeredFadeOut
import com.daltario.android.model.db.PayItRealm
import com.daltario.android.widgets.ExpandableLayout
import com.daltario.android.widgets.TransferFlowProgressBar
import com.selfwork.android.R
import app.common.dp
import app.common.invisible
import app.common.IntentUtils
import app.config.ViewIds
import app.moneybox.BaseFragment
import menu.info.InfoDialog
import moneybox.RemoveMoneyboxDialog
import androidx.core.view.children

class MoneyBoxListFragment : BaseFragment(),
    MoneyBoxListView {

  /**
   * This field is lateinit, so reading it before it is assigned throws.
   */
  lateinit var presenter: MoneyBoxPresenter

  override fun setProgress(progress: Float, animate: Boolean) {
    this.parentFragment?.view?.findViewById<TransferFlowProgressBar>(ViewIds.progressBar)?.updateProgress(progress, animate)
  }

  override fun onViewsReady() {
    super.onViewsReady()
    // After 200 ms, only ExpandableLayout children present at that moment are lifted by 12 dp in Z
    // over 100 ms. Nothing happens if the view is gone by then.
    Handler().postDelayed({
      val list = view?.findViewById<RecyclerView>(ViewIds.rvMoneyBox) ?: return@postDelayed
      list.children.forEach {
        if (it is ExpandableLayout) {
          it.animate().translationZBy(12.dp)
              .setDuration(100)
              .start()
        }
      }
    }, 200)
  }

  override fun getLayoutResId(): Int = R.layout.fragment_money_box_list

  override fun onBeforeDestroyView() {
    super.onBeforeDestroyView()
    // requireView throws when there is no view. The completion callback looks up the container
    // again with safe calls, because the view may be gone by the time the fade ends.
    val slidingContainer = requireView().findViewById<LinearLayout>(ViewIds.slidingContainer)
    slidingContainer.children.animateStaggeredFadeOut {
      view?.findViewById<LinearLayout>(ViewIds.slidingContainer)?.invisible()
    }
  }

  override fun onSelectionChanged(position: Int) {
    // Receives a money box id from MoneyBoxPresenter.onWithdrawClick and forwards it unchanged.
    listener?.showMessageRes2(position)
  }

  override fun toCreatingMoneybox() {
    listener?.toCreatingMoneybox()
  }

  override fun showAdapter(adapter: MoneyBoxAdapter) {
    requireView().findViewById<RecyclerView>(ViewIds.rvMoneyBox).adapter = adapter
  }

  override fun initViews(savedInstanceState: Bundle?) {
    this.parentFragment?.view?.findViewById<TextView>(ViewIds.tvTitle)?.let {
      it.text = resources.getString(R.string.money_box_title)
    }
    val layoutManager = LinearLayoutManager(requireContext())
    val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.rvMoneyBox)
    recyclerView.layoutManager = layoutManager
    // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without change
    // animations.
    recyclerView.itemAnimator = null
    recyclerView.setHasFixedSize(true)
  }

  override fun openLink(link: String) {
    val context = requireContext()
    IntentUtils.openLink(link, requireContext())
  }

  override fun showRange(from: Int, to: Int) {
    // The dialog is shown through the child fragment manager, so it belongs to this fragment
    // rather than to the activity.
    InfoDialog.newInstance(from, to).show(childFragmentManager, "")
  }

  override fun showDeleteDialog(moneyBox: PayItRealm) {
    // A null name or uuid is passed on as an empty string.
    RemoveMoneyboxDialog
        .newInstance(moneyBox.name ?: "", moneyBox.uuid ?: "")
        .show(childFragmentManager, "delete_moneybox")
  }
}
