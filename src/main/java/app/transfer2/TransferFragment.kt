/*
 * Drives a step-by-step money transfer screen. setTransferType chooses the item factory and
 * toolbar title for the transfer kind, then builds the TransferFlowView and a StateMachine over
 * it. Until then viewWrapper and router are uninitialised, and any view method that touches them
 * throws. Presenter calls such as showTransferInfo or showResult each build a state handler and
 * navigate the router to it. The TransferListener callbacks forward to presenter methods. App bar
 * scrolling separately drives the header arc and the fade and shrink of the state logo.
 */
package app.transfer2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.daltario.android.model.TransferType
import com.daltario.android.model.transfers.TransferInfo
import com.daltario.android.presentation.history.SZHistoryWrapperActivity
import com.daltario.android.widgets.PaddedOutlineCircleFrameLayout
import com.daltario.android.widgets.SemiCircleHeader
import com.selfwork.android.R
import app.base.BaseFragment
import app.common.ScreenUtils
import app.navigation2.StateMachine
import app.navigation2.TransferListener
import app.transfer.TransferErrorDialog
import app.transfer.ui3.FailedStateHandler
import app.transfer.ui3.LogoStateHandler
import app.transfer.ui3.PreviewStateHandler
import app.transfer.ui3.ProcessingStateHandler
import app.transfer.ui3.SendingStateHandler
import app.transfer.ui3.TransferSuccessScreen
import app.transfer.holder.WalletTransferFactory
import app.transferflow.TransferFlowView
import app.transfers.card.CardTransferItemFactory
import list.item.ItemFactory
import ymoney.YMoneyTransferFactory
import transferitems.QiwiWalletViewFactory
import util.MathUtils
import app.logging.Logger

class TransferFragment : BaseFragment(), TransferView, TransferListener {

    /**
     * Not assigned here. It must be set before setTransferType runs, because setupViewWrapper
     * registers it as a listener and calls it.
     */
    lateinit var presenter: TransferPresenter
    private lateinit var transferTypeViewFactory: ItemFactory
    private lateinit var viewWrapper: TransferFlowView
    private lateinit var router: StateMachine

    override fun getLayoutResId() = R.layout.fragment_transfer

    companion object Factory {
        fun newInstance(transferType: TransferType): TransferFragment {
            val fragment = TransferFragment()
            val bundle = Bundle()
            // createPresenter reads the value back under the same key.
            bundle.putSerializable("transfer_type", transferType)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupAppBarListener()
        updateNestedScrolling()
    }


    private fun updateNestedScrolling() {
        // Posted so the container's height and screen position are read after the pending layout
        // pass.
        findViewCached<ConstraintLayout>(R.id.connectionContainer).post { updateNestedScrollingState(this) }
    }

    private fun updateNestedScrollingState(fragment: TransferFragment) {
        val location = IntArray(2)
        val contentHeight = fragment.findViewCached<ConstraintLayout>(R.id.connectionContainer).height

        fragment.findViewCached<ConstraintLayout>(R.id.connectionContainer).getLocationOnScreen(location)

        // Nested scrolling is on only when the container's bottom edge falls below the screen
        // height. For example, height 1500 at top 300 gives 1800, so it stays off on a 1920-pixel
        // screen and turns on on a 1600-pixel one.
        fragment.findViewCached<NestedScrollView>(R.id.nestedScrollView).isNestedScrollingEnabled =
                contentHeight + location[1] > ScreenUtils.screenHeight()
    }

    private fun setupViewWrapper() {
        // Needs transferTypeViewFactory, so it is only called from setTransferType after the
        // factory is chosen.
        viewWrapper = TransferFlowView(requireContext(), this, transferTypeViewFactory, this)
        viewWrapper.addEnterListener(presenter)
        viewWrapper.onAmountChanged(presenter::onAmountChanged)
        // The router is created before presenter.onContinue(), so any navigation that call
        // triggers finds it initialised.
        router = StateMachine(viewWrapper)
        presenter.onContinue()
    }

    private fun setupAppBarListener() {
        val appBar = findViewCached<AppBarLayout>(R.id.toolbarContainer)

        appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged)
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {

        //Graph Background
        Logger.log("fraction=" + (MathUtils.clampMin(0f, findViewCached<SemiCircleHeader>(R.id.transferArcHeader).arcHeight - Math.abs(offset)).toFloat() / findViewCached<SemiCircleHeader>(R.id.transferArcHeader).arcHeight) + "  offset=" + offset)
        // The arc shrinks at a third of the scroll offset. With arcHeight 300 and offset -90, the
        // fraction is (300 - 30) / 300 = 0.9.
        findViewCached<SemiCircleHeader>(R.id.transferArcHeader).arcFraction = (findViewCached<SemiCircleHeader>(R.id.transferArcHeader).arcHeight - Math.abs(offset).toFloat() / 3f) / findViewCached<SemiCircleHeader>(R.id.transferArcHeader).arcHeight

        // Takes the offset as a share of the scroll range, multiplies it by 2.2, subtracts it from
        // 1 and clamps the result to 0..1. The logo is therefore gone once about 45% of the range
        // is scrolled. coerceAtLeast(1) keeps the divisor non-zero. For example, range 400 and
        // offset -100 give 1 - 0.25 * 2.2 = 0.45.
        val fraction = (1f - Math.abs(offset).toFloat() / findViewCached<AppBarLayout>(R.id.toolbarContainer).totalScrollRange.coerceAtLeast(1) * 2.2f).coerceIn(0f, 1f)
        // Maps the fraction onto a scale from 0.3 to 1, so the logo never drops below 30% size; a
        // fraction of 0.45 gives 0.615.
        val scaleSize = fraction * 0.7f + 0.3f

        findViewCached<PaddedOutlineCircleFrameLayout>(R.id.stateLogoContainer).alpha = fraction

        findViewCached<PaddedOutlineCircleFrameLayout>(R.id.stateLogoContainer).scaleX = scaleSize
        findViewCached<PaddedOutlineCircleFrameLayout>(R.id.stateLogoContainer).scaleY = scaleSize

    }

    fun createPresenter(): TransferPresenter {
        // A bundle without the key falls back to CARD, and a value of another type throws
        // ClassCastException. Missing arguments leave transferType null, and the cast below then
        // fails.
        val transferType = arguments?.let { bundle ->
            val value = bundle.get("transfer_type") ?: TransferType.CARD
            if (value !is TransferType) {
                throw ClassCastException("Property transfer_type has different class type")
            }
            value
        }
        return TransferPresenter(transferType as TransferType)
    }

    override fun setCommissionText(commission: String) {
        viewWrapper.showCommission(commission)
    }


    override fun setAmountEnabled(isEnabled: Boolean) {
        viewWrapper.setAmountVisible(isEnabled)
    }

    override fun onContinue() {
        val newState = LogoStateHandler(viewWrapper, this)

        // The logo state starts the flow, so earlier steps are dropped and going back cannot
        // return past it.
        router.clearHistory()

        router.navigate(newState, isModal = false)

        updateNestedScrolling()


    }


    override fun showTransferInfo(transferInfo: TransferInfo) {

        val newState = PreviewStateHandler(router, viewWrapper, transferInfo, this)

        // The preview is the only step pushed as modal; every other navigate call passes isModal =
        // false.
        router.navigate(newState, true)

        updateNestedScrolling()
    }
    override fun showPreview(transferInfo: TransferInfo) {
        // Despite the method name, this navigates to the failed-state handler.
        val newState = FailedStateHandler(viewWrapper, transferInfo, this)

        router.navigate(newState, isModal = false)

        updateNestedScrolling()
    }

    override fun showConfirmation(transferInfo: TransferInfo) {

        val newState = SendingStateHandler(viewWrapper, transferInfo, this)

        router.navigate(newState, isModal = false)

        updateNestedScrolling()

    }


    override fun showBlocked() {
        viewWrapper.resetEnter()
    }

    override fun showDetails(transferInfo: TransferInfo) {


        val newState = ProcessingStateHandler(viewWrapper, transferInfo, this)

        router.navigate(newState, isModal = false)

        updateNestedScrolling()

    }

    override fun setTransferType(transferType: TransferType) {
        when (transferType) {
            TransferType.CARD -> {
                // Each branch pairs a factory built from the type's serviceId with its toolbar
                // title; setupViewWrapper below then uses that factory.
                transferTypeViewFactory = CardTransferItemFactory(transferType.serviceId)
                findViewCached<TextView>(R.id.toolbarTitle).text = getString(R.string.transfers_transfer_type_title_card)


            }
            TransferType.QIWI -> {
                transferTypeViewFactory = QiwiWalletViewFactory(transferType.serviceId)
                findViewCached<TextView>(R.id.toolbarTitle).text = getString(R.string.transfers_transfer_type_title_qiwi)


            }
            TransferType.YMONEY -> {
                transferTypeViewFactory = YMoneyTransferFactory(transferType.serviceId)
                findViewCached<TextView>(R.id.toolbarTitle).text = getString(R.string.transfers_transfer_type_title_ymoney)


            }
            TransferType.SAMOZANIT_WALLET -> {
                transferTypeViewFactory = WalletTransferFactory(transferType.serviceId)
                findViewCached<TextView>(R.id.toolbarTitle).text = getString(R.string.transfers_transfer_type_title_samoz)


            }
        }

        setupViewWrapper()
    }

    override fun setSendEnabled(enable: Boolean) {
        viewWrapper.setActionEnabled(enable)

    }

    override fun setButtonText(name: String) {

        viewWrapper.setActionText(name)
    }

    override fun onTransferAdded(transferInfo: TransferInfo) {

        // Listener callbacks from the flow go straight to presenter methods. For example, a
        // completed transfer goes to showTransferDetails and a removed one to showResult.
        presenter.showTransferInfo(transferInfo)

    }

    override fun onTransferUpdated(transferInfo: TransferInfo) {

        presenter.onFillTransferInfo(transferInfo)

    }

    override fun onTransferFailed(transferInfo: TransferInfo) {

        presenter.showConfirmation(transferInfo)

    }

    override fun setLoadingState(loading: Boolean) {


        viewWrapper.setAmountEnabled(loading)

    }

    override fun showAmountError(error: String) {

        viewWrapper.showError(error)
    }


    override fun onTransferCompleted(transferInfo: TransferInfo) {

        presenter.showTransferDetails(transferInfo)

    }

    override fun onBack() {

        // Going back from a step restarts the flow through the presenter rather than popping the
        // router.
        presenter.onContinue()

    }

    override fun onDestroy() {
        super.onDestroy()
        viewWrapper.stopAnimations()
    }

    override fun showResult(transferInfo: TransferInfo) {

        val newState = TransferSuccessScreen(viewWrapper, transferInfo, this)

        router.navigate(newState, isModal = false)

        updateNestedScrolling()

    }

    override fun onCancel() {

        // Cancelling closes the whole host activity, not just this fragment.
        requireActivity().finish()

    }


    override fun toSamozHistory() {

        val intent = SZHistoryWrapperActivity.buildIntent(requireContext())

        startActivity(intent)

    }

    override fun showPrompt(action: String, amount: String, listener: TransferErrorDialog.Listener) {

        TransferErrorDialog.FACTORY.newInstance(action, amount, listener).show(childFragmentManager, "")

    }

    override fun isEnabled(): Boolean {

        // Every call invokes router.goBack(), so this is not a side-effect-free check; its result
        // is returned as is.
        return router.goBack()
    }

    override fun onTransferRemoved(transferInfo: TransferInfo) {

        presenter.showResult(transferInfo)


    }

    /** Looks a view of this fragment up by its id. */
    private fun <T : View> findViewCached(id: Int): T = requireView().findViewById(id)

}
