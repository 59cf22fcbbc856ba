/*
 * Shows one partnership's details as labelled fields and opens card editing on request. The
 * partner id travels in the fragment arguments. createPresenter turns that id into a
 * PartnerInfoPresenter, which calls back through PartnerInfoView to fill the fields or open the
 * edit screen. Every view lookup goes through findCachedView, and its map is emptied in
 * onDestroyView. The sliding container's children fade in once the views are ready and fade out
 * before the view is torn down.
 */
package app.partnerinfo

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.base.BaseFragment
import app.common.applyMask
import app.common.showOrSetVisibility
import app.config.ViewIds
import androidx.core.view.children
import com.daltario.android.model.db.PartnershipRealm
import com.daltario.android.presentation.partnership.card.CardWrapperActivity
import com.selfwork.android.R

class PartnerInfoFragment : BaseFragment(), PartnerInfoView {
    companion object Factory {
        /**
         * Stores the id under key_partner_id, the same key that createPresenter reads back.
         */
        fun newInstance(partnerId: Long): PartnerInfoFragment {
            val fragment = PartnerInfoFragment()
            val args = Bundle()
            args.putLong("key_partner_id", partnerId)
            fragment.arguments = args
            return fragment
        }
    }

    private val layoutId: Int = R.layout.fragment_partner_info

    fun createPresenter(): PartnerInfoPresenter {
        // If there are no arguments the key is -1, if the arguments lack the key it is 0, and
        // after newInstance(42) it is 42.
        val key: Long = run {
            val args = this@PartnerInfoFragment.arguments
            if (args == null) {
                -1L
            } else {
                args.getLong("key_partner_id", 0L)
            }
        }
        return PartnerInfoPresenter(key)
    }

    lateinit open var presenter: PartnerInfoPresenter
    override fun getLayoutResId(): Int {
        return this.layoutId
    }

    /**
     * A tap on the card number field asks the presenter to edit, which ends in openEditCard with
     * the partner id.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        (this.findCachedView(ViewIds.tvCardNumber) as EditText).setOnClickListener(
            { this.presenter.onEditClicked() }
        )
    }

    override fun onViewsReady() {
        val targetView: LinearLayout = (findCachedView(ViewIds.slidingContainer) as LinearLayout)
        targetView.children.fadeInSequence(duration = 400L)
    }

    override fun onBeforeDestroyView() {
        val targetView: LinearLayout = (findCachedView(ViewIds.slidingContainer) as LinearLayout)
        targetView.children.animateStaggeredFadeOut()
    }

    /**
     * Sets each field's text, then shows or hides each field by whether its source value is empty.
     * A null partner counts as empty for every partner field, so such a partnership still shows
     * its start date and card number if those are non-empty. The title copies at the end must run
     * after the visibility calls because they read the visibility just set.
     */
    override fun showPartnerInfo(partnerInfo: PartnershipRealm) {
        (findCachedView(ViewIds.tvFullName) as TextView).setText(partnerInfo.partner?.fullName)
        (findCachedView(ViewIds.tvPartnershipStart) as TextView).setText(resources.getString(R.string.partner_info_start_partnership, partnerInfo.startDate))
        (findCachedView(ViewIds.tvAddress) as TextView).setText(partnerInfo.partner?.address)
        (findCachedView(ViewIds.tvINN) as TextView).setText(partnerInfo.partner?.inn)
        (findCachedView(ViewIds.tvEmail) as TextView).setText(partnerInfo.partner?.email)
        ((findCachedView(ViewIds.tvPhone) as EditText)).applyMask("+[0] ([000]) [000] [00] [00]")
        (findCachedView(ViewIds.tvPhone) as EditText).setText(partnerInfo.partner?.phone)
        (findCachedView(ViewIds.tvCardNumber) as EditText).applyMask("[0000] [0]*** **** [0000]")
        (findCachedView(ViewIds.tvCardNumber) as EditText).setText(partnerInfo.maskedPan)
        (findCachedView(ViewIds.tvFullName) as TextView).showOrSetVisibility(!partnerInfo.partner?.fullName.isNullOrEmpty())
        (findCachedView(ViewIds.tvPartnershipStart) as TextView).showOrSetVisibility(partnerInfo.startDate.isNotEmpty())
        (findCachedView(ViewIds.tvAddress) as TextView).showOrSetVisibility(!partnerInfo.partner?.address.isNullOrEmpty())
        (findCachedView(ViewIds.tvINN) as TextView).showOrSetVisibility(!partnerInfo.partner?.inn.isNullOrEmpty())
        (findCachedView(ViewIds.tvEmail) as TextView).showOrSetVisibility(!partnerInfo.partner?.email.isNullOrEmpty())
        (findCachedView(ViewIds.tvPhone) as EditText)
            .showOrSetVisibility(!partnerInfo.partner?.phone.isNullOrEmpty())
        (findCachedView(ViewIds.tvCardNumber) as EditText).showOrSetVisibility(partnerInfo.maskedPan.isNotEmpty())
        // Each title label follows the visibility of its value field
        (findCachedView(ViewIds.tvFullNameTitle) as TextView).visibility = (findCachedView(ViewIds.tvFullName) as TextView).visibility
        (findCachedView(ViewIds.tvPartnershipStartTitle) as TextView).visibility =
            (findCachedView(ViewIds.tvPartnershipStart) as TextView).visibility
        (findCachedView(ViewIds.tvAddressTitle) as TextView).visibility = (findCachedView(ViewIds.tvAddress) as TextView).visibility
        (findCachedView(ViewIds.tvINNTitle) as TextView).visibility = (findCachedView(ViewIds.tvINN) as TextView).visibility
        (findCachedView(ViewIds.tvEmailTitle) as TextView).visibility = (findCachedView(ViewIds.tvEmail) as TextView).visibility
        (findCachedView(ViewIds.tvPhoneTitle) as TextView).visibility = (findCachedView(ViewIds.tvPhone) as EditText).visibility
        (findCachedView(ViewIds.tvCardNumberTitle) as TextView).visibility = (findCachedView(ViewIds.tvCardNumber) as EditText).visibility
    }

    /**
     * Starts CardWrapperActivity with the partnership id and the action_edit_card action, and
     * requireContext throws if the fragment is not attached.
     */
    override fun openEditCard(partnershipId: Long) {
        val context = requireContext()
        startActivity(CardWrapperActivity.createIntent(context,
            partnershipId,
            "action_edit_card"))
    }

    /**
     * Maps view ids to views found in the current layout, and entries stay until clearViewCache
     * runs.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The non-local return skips caching when there is no root view or no match. Such a lookup
     * returns null and is tried again next time instead of being stored.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById(id) ?: return null
        }
    }

    /**
     * Clearing after super drops the views of the destroyed layout, so the next layout is looked
     * up afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
