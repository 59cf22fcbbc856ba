/*
 * Screen showing the user's personal data, filled in by its presenter. showPersonalData writes the
 * client's names, passport fields, birth date and tax number into text views. Rows with no value
 * are hidden. When the views are ready, the menu header and title are set up, the content fades
 * in, and the two help links are wired. The confirm-data link goes through the presenter, which
 * calls back showConfirmDataInfo to open an info dialog.
 */
package app.userinfo

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.animation.animateStaggeredFadeOut
import app.animation.fadeInSequence
import app.common.formatWith
import app.common.parseDate
import app.common.showOrSetVisibility
import app.config.ViewIds
import app.menu.BaseMenuFragment
import com.daltario.android.model.db.client.UserRealm
import com.daltario.android.widgets.LinkTextView
import com.selfwork.android.R
import menu.info.InfoDialog
import moxy.presenter.InjectPresenter
import androidx.core.view.children

class PersonalDataFragment : BaseMenuFragment(), PersonalDataView {

    @InjectPresenter
    lateinit var presenter: PersonalDataPresenter

    private val layoutId = R.layout.fragment_menu_personal_data

    /**
     * No setup happens here; all wiring is done in onViewsReady.
     */
    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResId() = layoutId
    override fun showPersonalData(user: UserRealm) {
        // With no client on the user, none of the fields are touched and previous text stays.
        user.client?.let { client ->
            getView<TextView>(ViewIds.tvLastName).text = client.lastName
            getView<TextView>(ViewIds.tvFirstName).text = client.firstName
            getView<TextView>(ViewIds.tvMiddleName).text = client.middleName
            // Null passport fields become empty text instead of leaving the old value.
            getView<TextView>(ViewIds.tvPassportNumber).text = client.passportNumber ?: ""
            getView<TextView>(ViewIds.tvPassportSerie).text = client.passportSerie ?: ""
            // Stored as year-month-day and shown as day.month.year; a date that fails to parse
            // gives empty text.
            getView<TextView>(ViewIds.tvPassportIssueDate).text = parseDate(client.passportIssueDate, "yyyy-MM-dd")
                ?.formatWith("dd.MM.yyyy") ?: ""

            // The whole birth date row is hidden when the value is null or blank.
            getView<FrameLayout>(ViewIds.itemDateOfBirth)
                .showOrSetVisibility(!client.birhDate.isNullOrBlank())

            getView<TextView>(ViewIds.tvDateOfBirth).text = parseDate(client.birhDate, "yyyy-MM-dd")
                ?.formatWith("dd.MM.yyyy") ?: ""

            // The tax number row is hidden when the tax status or its inn is null or blank.
            getView<FrameLayout>(ViewIds.itemInn)
                .showOrSetVisibility(!user.taxStatus?.inn.isNullOrBlank())

            // Text is set unconditionally, but it is only visible when the row above was shown,
            // which requires a non-blank inn.
            getView<TextView>(ViewIds.tvInn).text = "${user.taxStatus?.inn}"
        }
    }

    /**
     * Each router call is skipped when the fragment has no menu router.
     */
    override fun onViewsReady() {

        menuRouter?.expandHeader()
        menuRouter?.hideToolbar()
        menuRouter?.setTitle2(getString(R.string.menu_title_personal_data))

        val contentLayout = getView<LinearLayout>(ViewIds.slidingContainer)
        contentLayout.children.fadeInSequence(
            startDelay = 400L
        )

        // Routed through the presenter instead of opening the dialog directly, so the presenter
        // decides what to show.
        getView<LinkTextView>(ViewIds.linkHowConfirmData).setOnClickListener {
            onConfirmLinkClick(it)
        }
        // This link opens its help content from the given title and content resources without a
        // presenter round trip.
        getView<LinkTextView>(ViewIds.linkHowChangeData).setOnClickWithArgs(
            R.string.link_personal_data_how_change_data_title,
            R.string.link_personal_data_how_change_data_content
        )
    }

    /**
     * Mirrors the fade-in from onViewsReady before the view is destroyed.
     */
    override fun onBeforeDestroyView() {
        val contentLayout = getView<LinearLayout>(ViewIds.slidingContainer)
        contentLayout.children.animateStaggeredFadeOut()
    }

    private fun onConfirmLinkClick(v: View) {
        presenter.onConfirmDataClick()
    }

    override fun showConfirmDataInfo() {
        // Shown in the child fragment manager under the tag "info".
        InfoDialog
            .newInstance(
                R.string.link_personal_data_how_confirm_data_title,
                R.string.link_personal_data_how_confirm_data_content
            )
            .apply {
                // Closing the dialog passes the message "AUTHORIZED" to the menu router, if one is
                // present.
                onClose = {
                    menuRouter?.showMessage("AUTHORIZED")
                }
            }
            .show(childFragmentManager, "info")
    }

    /** The view of the given id in this fragment's layout. */
    private fun <T : View> getView(id: Int): T = requireView().findViewById(id)

    companion object

}
