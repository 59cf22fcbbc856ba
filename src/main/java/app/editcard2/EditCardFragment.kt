/*
 * Screen for entering a new payment card number for one partnership. The masked input passes every
 * edit to the presenter, which decides whether submit is enabled, and a submit click hands off to
 * the presenter. The presenter answers through the view callbacks with a success dialog showing
 * the partner name or a failure dialog. The rows of slidingContainer fade in when the views are
 * ready and fade out before the view is destroyed.
 */
package app.editcard2

import android.os.Bundle
import android.view.View
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.card.CardFragment
import app.common.applyMask
import app.common.invisible
import app.common.setOnTextChanged
import app.editcard.FailEditCardDialog
import app.editcard.SuccessEditCardDialog
import androidx.core.view.children
import com.daltario.android.model.db.PartnershipRealm
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragment_edit_card.*

class EditCardFragment : CardFragment(), EditCardView, SuccessEditCardDialog.Listener
{
    lateinit var presenter: EditCardPresenter

    override fun getLayoutResId() = R.layout.fragment_edit_card


    override fun setSubmitEnabled(enabled: Boolean)
    {
        tvSubmit.isEnabled = enabled
    }

    override fun onViewsReady()
    {
        super.onViewsReady()
        router?.apply {
            openCard(R.string.edit_card_label)
            openSupport()
        }

        slidingContainer.children.fadeInSequence(startDelay = 550)
    }

    override fun onBeforeDestroyView()
    {
        super.onBeforeDestroyView()
        // The safe call matters because the fade can end after the view is gone, when the
        // container is null.
        slidingContainer.children.fadeOutSequence(endAction = { slidingContainer?.invisible() })
    }

    override fun initViews(savedInstanceState: Bundle?)
    {
        // The mask groups 16 digits in fours; the presenter strips the spaces before checking for
        // exactly 16 characters.
        etCardNumber.applyMask("[0000] [0000] [0000] [0000]")
        etCardNumber.setOnTextChanged { presenter.setCardNumber(it) }
        tvSubmit.setOnClickListener(::onSubmitClick)
    }

    private fun onSubmitClick(view: View?)
    {
        presenter.submitCard()
    }

    // With no arguments the id is null; a bundle without the key gives 0.
    fun createPresenter(): EditCardPresenter = EditCardPresenter(arguments?.getLong("key_partner_id", 0L))

    override fun showPartnerInfo(partnerName: String)
    {
        val dialog = SuccessEditCardDialog.newInstance(partnerName)
        dialog.show(childFragmentManager, "")
    }

    override fun showInfoDialog()
    {
        val dialog = FailEditCardDialog()
        dialog.show(parentFragmentManager, "")
    }

    override fun showPartnership(partner: PartnershipRealm)
    {
    }

    override fun onEditDone()
    {
        router?.openAddCard()
    }

    companion object Factory
    {
        fun newInstance(partnerId: Long): EditCardFragment
        {
            return EditCardFragment().apply {
                val args = Bundle()
                args.putLong("key_partner_id", partnerId)
                arguments = args
            }
        }
    }
}
