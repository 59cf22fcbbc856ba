/*
 * Shows a history screen with two tabbed lists, operations and money requests, which a HistoryView
 * presenter drives. The presenter calls the view setters, and each setter toggles one fixed view,
 * whatever its name suggests. Tab taps, month buttons, pull-to-refresh and scroll positions flow
 * back to the presenter. Both scroll listeners read currentTab to choose which visible position
 * they report. initViews builds the tabs before it applies the tab from the arguments, because
 * selectTab selects tabs by index.
 */
package app.history3

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.base.BaseFragment
import app.common.animateChange
import app.common.formatYear
import app.common.getMountLabel
import app.common.invisible
import app.common.setOnTabSelected
import app.common.show
import app.common.showOrSetVisibility
import app.history.MoneyRequestsAdapter
import app.history.OperationsAdapter
import app.operation.OperationDetailFragment
import com.daltario.android.presentation.history.HistoryView
import com.daltario.android.widgets.CustomSmoothLinearLayoutManager
import com.selfwork.android.R
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_history_sz.*
import moneyrequest.MoneyRequestDialog
import androidx.core.view.children

class HistoryFragment : BaseFragment(), HistoryView {

	/**
	 * Must be assigned before any tab, click, refresh or scroll callback runs, since each one
	 * calls it; otherwise the lateinit access throws.
	 */
	lateinit var presenter: HistoryPresenter

	override fun getLayoutResId(): Int = layoutId

	@SuppressLint("SetTextI18n")
	override fun setDate(selectedMonth: Calendar) {
		tvSelectedMonth.animateChange()
		// Date.month is zero-based, so January is 0 when passed to getMountLabel.
		val monthName: String = getMountLabel(requireContext(), selectedMonth.time.month)
		tvSelectedMonth.text = "$monthName ${selectedMonth.time.formatYear()}"
	}

	override fun setEmptyState( visible: Boolean) {
		operationEmptyContainer.showOrSetVisibility(visible)
	}

	override fun setEnabled(enabled: Boolean) {
		rvRequests.showOrSetVisibility(enabled)
	}

	/**
	 * Toggles the operations progress bar and stops the refresh spinner in both cases.
	 */
	override fun setSelected( selected: Boolean) {
		progressBarOperations.showOrSetVisibility(selected)
		refreshLayout.isRefreshing = false
	}

	override fun setCount(count: Int) {
		currentTab = count
	}

	/**
	 * Negative positions, such as RecyclerView's NO_POSITION, are ignored; the non-smooth path
	 * pins the item to the top with offset 0.
	 */
	override fun setTabState( position: Int, smooth: Boolean) {
		if (position >= 0) {
			if (smooth) {
				rvOperations.smoothScrollToPosition(position)
			} else {
				(rvOperations.getLayoutManager() as LinearLayoutManager)
					.scrollToPositionWithOffset(position, 0)
			}
		}
	}

	override fun onViewsReady() {
		super.onViewsReady()
		// Children fade in one after another once the views exist; onBeforeDestroyView fades them
		// out again.
		slidingContainer.children.fadeInSequence(duration = 300)
	}

	override fun onBeforeDestroyView() {
		super.onBeforeDestroyView()
		slidingContainer.children.fadeOutSequence()
	}

	override fun setProgress( progress: Boolean) {
		emptyViewOperations.showOrSetVisibility(progress)
	}

	/**
	 * Toggles the requests progress bar and, like setSelected, always stops the refresh spinner.
	 */
	override fun setVisible( visible: Boolean) {
		progressBarRequests.showOrSetVisibility(visible)
		refreshLayout.isRefreshing = false
	}

	override fun initViews( savedInstanceState: Bundle?) {
		setupTabs()
		refreshLayout.setOnRefreshListener { onRefresh() }
		rvOperations.layoutManager = CustomSmoothLinearLayoutManager(requireContext())
		rvRequests.layoutManager = CustomSmoothLinearLayoutManager(requireContext())
		bindClickListeners()
		// Without arguments or a stored tab, no tab is selected here.
		arguments?.apply {
			(getSerializable(KEY_TAB) as HistoryView.Tab?)?.let {
				selectTab(it)
			}
		}
	}

	override fun showItems( adapter: OperationsAdapter) {
		rvOperations.adapter = adapter
		// Scrolling up or a zero-dy pass reports the first visible row; scrolling down reports the
		// last visible row unless currentTab is 2. With rows 3 to 7 visible while scrolling down,
		// this reports 7, or 3 when currentTab is 2. An empty list yields -1, which is passed on
		// as is.
		rvOperations?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (dy <= 0) {
					presenter.onOperationSelected((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
				} else {
					if (currentTab == 2) {
						presenter.onOperationSelected((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
					} else {
						presenter.onOperationSelected((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
					}
				}
			}
		})
	}

	override fun setTimestamp( timestamp: Long) {
		// Opens the money request dialog as a child fragment without a tag.
		MoneyRequestDialog.newInstance(timestamp).show(childFragmentManager, null)
	}

	/**
	 * Same rule as setTabState, applied to the requests list.
	 */
	override fun setItemState( position: Int, smooth: Boolean) {
		if (position >= 0) {
			if (smooth) {
				rvRequests.smoothScrollToPosition(position)
			} else {
				rvRequests.scrollToPosition(position)
				(rvRequests.getLayoutManager() as LinearLayoutManager)
					.scrollToPositionWithOffset(position, 0)
			}
		}
	}

	override fun setExpanded( expanded: Boolean) {
		btnPrevMonth.showOrSetVisibility(expanded)
	}

	override fun setError( error: Boolean) {
		rvOperations.showOrSetVisibility(error)
	}

	override fun setFilter( adapter: MoneyRequestsAdapter) {
		rvRequests.adapter = adapter
		// Same reporting rule as the operations listener, sent to onRequestSelected instead.
		rvRequests?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (dy <= 0) {
					presenter.onRequestSelected((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
				} else {
					if (currentTab == 2) {
						presenter.onRequestSelected((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
					} else {
						presenter.onRequestSelected((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
					}
				}
			}
		})
	}

	override fun setChecked( checked: Boolean) {
		requestEmptyContainer.showOrSetVisibility(checked)
	}

	override fun setRefreshing2( empty: Boolean) {
		emptyViewRequests.showOrSetVisibility(empty)
	}

	override fun selectTab( tab: HistoryView.Tab) {
		when (tab) {
			HistoryView.Tab.OPERATIONS -> showOperations()
			HistoryView.Tab.REQUESTS -> showRequests()
		}
	}

	override fun setTime( time: Long) {
		OperationDetailFragment.newInstance(time).show(childFragmentManager, null)
	}

	override fun setLoading2( checked: Boolean) {
		btnNextMonth.showOrSetVisibility(checked)
	}

	/**
	 * Tabs are added in a fixed order, so operations is index 0 and requests is index 1, which
	 * showOperations and showRequests rely on.
	 */
	private fun setupTabs() {
		val operationsTab = tabLayout.newTab().setText(R.string.wallet_tab_label_operations)
			.setTag("operations")
		tabLayout.addTab(operationsTab)

		val requestsTab = tabLayout.newTab().setText(R.string.wallet_tab_label_requests)
			.setTag("requests")
		tabLayout.addTab(requestsTab)
		tabLayout.setOnTabSelected { tab ->
			val selectedTabTag: Any? = tab?.tag
			// A null tab or any other tag is ignored.
			when (selectedTabTag) {
				"operations" -> presenter.showOperations()
				"requests" -> presenter.showRequests()
			}
		}
	}

	private fun onPrevMonthClick(view: View) {
		presenter.previousMonth()
	}

	private fun onNextMonthClick(view: View) {
		presenter.nextMonth()
	}

	private fun onRefresh() = presenter.refresh()

	/**
	 * Selects tab 0 only if it is not already selected, which avoids selecting it a second time.
	 * The other container is set to invisible only after its fade-out ends, so both stay drawn
	 * during the crossfade.
	 */
	private fun showOperations() {
		if (tabLayout.selectedTabPosition != 0) {
			tabLayout.getTabAt(0)?.select()
		}
		operationsContainer.show()
		operationsContainer.children.fadeInSequence(duration = 300)
		requestsContainer.children.fadeOutSequence(endAction = { requestsContainer.invisible() })
	}

	private fun showRequests() {
		if (tabLayout.selectedTabPosition != 1) {
			tabLayout.getTabAt(1)?.select()
		}
		requestsContainer.show()
		requestsContainer.children.fadeInSequence(duration = 300)
		operationsContainer.children.fadeOutSequence(endAction = { operationsContainer.invisible() })
	}

	private fun bindClickListeners() {
		btnPrevMonth.setOnClickListener(::onPrevMonthClick)
		btnNextMonth.setOnClickListener(::onNextMonthClick)
	}

	// Set by the presenter; with 2 the first visible item is reported also while scrolling down.
	private var currentTab: Int = 2

	companion object {

		private const val KEY_TAB: String = "KEY_TAB"

		/**
		 * Stores the tab as a Serializable under KEY_TAB; initViews reads it back and selects it.
		 */
		fun newInstance(defaultTab: HistoryView.Tab): HistoryFragment = HistoryFragment().apply {
			val args: Bundle = Bundle().apply {
				putSerializable(KEY_TAB, defaultTab)
			}
			setArguments(args)
		}
	}

	private val layoutId: Int = R.layout.fragment_history_sz
}
