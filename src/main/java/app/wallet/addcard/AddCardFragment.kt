/*
 * Screen where the user enters a card number for the partnership request whose partner id is
 * passed in the fragment arguments. The presenter is built from that id. Text changes go to the
 * presenter, which enables or disables submit. A submit tap asks the presenter to send the card,
 * and its results come back through the view methods, which route to other screens.
 */
package app.wallet.addcard

import android.os.Bundle
import android.view.View
import app.animation.fadeInSequence
import app.animation.fadeOutSequence
import app.card.CardFragment
import app.common.applyMask
import app.common.invisible
import app.common.setOnTextChanged
import androidx.core.view.children
import com.selfwork.android.R
import kotlinx.android.synthetic.main.fragent_adding_card.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class AddCardFragment : CardFragment(), AddCardView {

    @InjectPresenter
    lateinit var presenter: AddCardPresenter

    override fun getLayoutResId() = R.layout.fragent_adding_card

    @ProvidePresenter
    fun createPresenter(): AddCardPresenter {
        // With no arguments the id is -1; with arguments but no stored key, getLong returns 0.
        val partnerId = arguments?.getLong(KEY_PARTNER_ID, 0) ?: -1
        return AddCardPresenter(partnerId)
    }

    companion object {

        private const val KEY_PARTNER_ID = "key_partner_id"

        fun newInstance(partnerId: Long) = AddCardFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_PARTNER_ID, partnerId)
            }
        }

    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The mask shows four groups of four digits with spaces; the presenter strips the spaces
        // before checking for 16 characters.
        etCardNumber.applyMask("[0000] [0000] [0000] [0000]")
        etCardNumber.setOnTextChanged { presenter.onCardNumberChanged(it) }
        tvSubmit.setOnClickListener(::onSubmitClick)
    }

    private fun onSubmitClick(view: View) {
        presenter.submitCard()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        router?.openCard(R.string.adding_card_main_title)
        router?.openSupport()

        slidingContainer.children.fadeInSequence(duration = 550)
    }

    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        // The container is hidden only after the fade-out ends; the safe call skips this if the
        // view is gone.
        slidingContainer.children.fadeOutSequence { slidingContainer?.invisible() }
    }

    override fun showPartnerName(partnerName: String) {
        router?.openCardUrl(partnerName)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        tvSubmit.isEnabled = enabled
    }

    override fun showAddCardError() {
        router?.openCardsList()
    }

}
