/*
 * Drives a two-step form (surname, name and patronymic first, then passport data) and acts as the
 * view side of AuthProfilePresenter. Text edits, masked inputs, date pickers and buttons pass raw
 * input to the presenter, and nothing is validated here. The presenter answers through the
 * overridden setters, which mark fields valid, enable buttons, fill in dates and switch steps. The
 * current step lives in state and changes only through setState, which resets the scroll and
 * cross-fades the FIO and passport containers. Every view comes from findViewCached, whose cache
 * is emptied in onDestroyView so that a recreated layout is looked up afresh.
 */
package app.profile.auth

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import app.animation.animateStaggeredFadeIn
import app.animation.animateStaggeredFadeOut
import app.authprofile.AuthFragment
import app.common.applyMask
import app.common.formatDateOnly
import app.common.hide
import app.common.setOnTextChanged
import app.common.show
import app.common.showDatePicker
import app.config.ViewIds
import androidx.core.view.children

import com.daltario.android.widgets.FillingProgressBar
import com.daltario.android.widgets.LinkTextView
import com.daltario.android.widgets.ValidationMark
import com.daltario.android.widgets.text_input_container.TextInputContainer
import com.daltario.android.widgets.text_input_container.TextInputContainerAuth
import com.daltario.android.widgets.text_input_container.setValid

import com.selfwork.android.R

import java.util.Calendar

import javax.inject.Inject

class AuthProfileFragment : AuthFragment(),
    AuthProfileView {

    /**
     * Being lateinit, reading this before injection throws UninitializedPropertyAccessException,
     * and every listener set up in initViews calls it.
     */
    @Inject
    lateinit var presenter: AuthProfilePresenter

    override fun getLayoutResId() = R.layout.fragment_auth_profile_receiving_filling
    /**
     * Starts on the FIO step. Only setState changes it, and isEnabled reads it to decide whether
     * to step back.
     */
    private var state: AuthProfileView.State = AuthProfileView.State.FIO_STATE



    /**
     * Each date field opens its picker in two ways. Tapping containerPassportDate or
     * etPassportDate opens the passport picker, and tapping containerBirthDate or etBirthDate
     * opens the birth picker. The masks group digits: the passport field takes 4 digits, a space,
     * then 6; the department code takes 3, a hyphen, then 3; etInn takes three hyphenated groups
     * of four. Each masked field also passes its focus changes to its surrounding container.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        (findViewCached(ViewIds.etPassportIssuedBy) as EditText).setOnTextChanged { presenter.onIssuedByChanged(it) }
        (findViewCached(ViewIds.etPlaceOfBirth) as EditText).setOnTextChanged { presenter.onPlaceOfBirthChanged(it) }
        (findViewCached(ViewIds.etPatronymic) as EditText).setOnTextChanged { presenter.onPatronymicChanged(it) }
        (findViewCached(ViewIds.etSurname) as EditText).setOnTextChanged { presenter.onSurnameChanged(it) }
        (findViewCached(ViewIds.etName) as EditText).setOnTextChanged { presenter.onNameChanged(it) }
        (findViewCached(ViewIds.containerPassportDate) as TextInputContainerAuth).setOnClickListener { onFioNextClick(it) }
        (findViewCached(ViewIds.containerBirthDate) as TextInputContainerAuth).setOnClickListener { onFioBackClick(it) }
        (findViewCached(ViewIds.etPassportDate) as EditText).setOnClickListener { onBirthDateClick(it) }
        (findViewCached(ViewIds.etBirthDate) as EditText).setOnClickListener { onIssueDateClick(it) }
        (findViewCached(ViewIds.btnSubmit) as Button).setOnClickListener { onSubmitClick(it) }
        (findViewCached(ViewIds.btnNext) as Button).setOnClickListener { onNoPassportClick(it) }
        (findViewCached(ViewIds.etPassportSeries) as EditText).applyMask(
            mask = "[0000] [000000]",
            onValueChanged = { presenter.onPassportNumberChanged(it) },
            onFocusChanged = { _, hasFocus -> (findViewCached(ViewIds.containerPassportSeries) as TextInputContainer).onFocusChanged(hasFocus) }
        )
        (findViewCached(ViewIds.etDepartmentCode) as EditText).applyMask(
            mask = "[000]-[000]",
            onValueChanged = { presenter.onDepartmentCodeChanged(it) },
            onFocusChanged = { _, hasFocus -> (findViewCached(ViewIds.containerDepartmentCode) as TextInputContainer).onFocusChanged(hasFocus) }
        )
        (findViewCached(ViewIds.etInn) as EditText).applyMask(
            mask = "[0000]-[0000]-[0000]",
            onValueChanged = { presenter.onInnChanged(it) },
            onFocusChanged = { _, hasFocus -> (findViewCached(ViewIds.containerInn) as TextInputContainer).onFocusChanged(hasFocus) }
        )
        (findViewCached(ViewIds.btnNoRussianPassport) as LinkTextView).setOnClickWithArgs(R.string.link_auth_profile_no_russian_passport_title,
            R.string.link_auth_profile_no_russian_passport_content)
    }

    /**
     * Bound to containerPassportDate, so tapping that container asks the presenter for the
     * passport date picker.
     */
    private fun onFioNextClick(v: View) {
        presenter.openPassportDatePicker()
    }

    /**
     * Bound to containerBirthDate, so tapping it asks the presenter for the birth date picker.
     */
    private fun onFioBackClick(v: View) {
        presenter.openBirthDatePicker()
    }

    /**
     * Bound to etPassportDate and does the same as onFioNextClick.
     */
    private fun onBirthDateClick(v: View) {
        presenter.openPassportDatePicker()
    }

    /**
     * Bound to etBirthDate and does the same as onFioBackClick.
     */
    private fun onIssueDateClick(v: View) {
        presenter.openBirthDatePicker()
    }

    /**
     * Bound to btnSubmit, which only setFormValid enables or disables.
     */
    private fun onSubmitClick(v: View) {
        presenter.submit()
    }

    /**
     * Bound to btnNext. Because setFioValid gates that button, the presenter hears about the
     * passport step only once the FIO fields have been reported valid.
     */
    private fun onNoPassportClick(v: View) {
        presenter.onPassportStateSelected()
    }

    /**
     * Shows the FIO container before its children fade in after 400 ms, so they are visible while
     * they animate. Hiding the passport container is passed to the fade-out as its callback rather
     * than run at once.
     */
    private fun showFioState() {
        (findViewCached(ViewIds.tabFio) as TextView).isSelected = true
        (findViewCached(ViewIds.tabPassport) as TextView).isSelected = false
        findViewCached(ViewIds.fioContainer)?.show()
        (findViewCached(ViewIds.fioContainer) as ViewGroup?)?.children?.animateStaggeredFadeIn(startDelay = 400L)
        (findViewCached(ViewIds.passportContainer) as ViewGroup?)?.children?.animateStaggeredFadeOut {
                findViewCached(ViewIds.passportContainer)?.hide()
            }
    }

    /**
     * Notifies the host through showNextStep and jumps to the top, so each step starts unscrolled.
     * setState calls this on every change.
     */
    private fun resetScroll() {
        callbacks?.showNextStep()
        (findViewCached(ViewIds.scrollView) as NestedScrollView).scrollTo(0, 0)
    }

    /**
     * Mirrors showFioState with the tabs and containers swapped.
     */
    private fun showPassportState() {
        (findViewCached(ViewIds.tabFio) as TextView).isSelected = false
        (findViewCached(ViewIds.tabPassport) as TextView).isSelected = true
        findViewCached(ViewIds.passportContainer)?.show()
        (findViewCached(ViewIds.passportContainer) as ViewGroup?)?.children?.animateStaggeredFadeIn(startDelay = 400L)
        (findViewCached(ViewIds.fioContainer) as ViewGroup?)?.children?.animateStaggeredFadeOut {
               findViewCached(ViewIds.fioContainer)?.hide()
            }
    }

    /**
     * Pairs setValid on the container with showing or hiding the check mark, so the two stay in
     * step. The other text-field setters below follow the same pattern.
     */
    override fun setInnValid(valid: Boolean) {
        (findViewCached(ViewIds.containerInn) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markInn) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markInn) as ValidationMark).hide()
    }

    override fun setIssuedByValid(valid: Boolean) {
        (findViewCached(ViewIds.containerIssuedBy) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markIssuedBy) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markIssuedBy) as ValidationMark).hide()
    }

    override fun setSurnameValid(valid: Boolean) {
        (findViewCached(ViewIds.containerSurname) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markSurname) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markSurname) as ValidationMark).hide()
    }

    override fun setPassportNumberValid(valid: Boolean) {
        (findViewCached(ViewIds.containerPassportSeries) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markPassportSeries) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markPassportSeries) as ValidationMark).hide()
    }

    /**
     * Only the mark changes here, because the birth date has no TextInputContainer to update.
     */
    override fun setBirthDateValid(valid: Boolean) {
        if (valid)
            (findViewCached(ViewIds.markBirthDate) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markBirthDate) as ValidationMark).hide()
    }

    /**
     * Gates btnNext, whose click is the only listener here that reaches onPassportStateSelected.
     */
    override fun setFioValid(valid: Boolean) {
        (findViewCached(ViewIds.btnNext) as Button).isEnabled = valid
    }

    override fun setPlaceOfBirthValid(valid: Boolean) {
        (findViewCached(ViewIds.containerPlaceOfBirth) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markPlaceOfBirth) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markPlaceOfBirth) as ValidationMark).hide()
    }

    /**
     * Like setBirthDateValid, this toggles only the mark.
     */
    override fun setPassportDateValid(valid: Boolean) {
        if (valid)
            (findViewCached(ViewIds.markPassportDate) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markPassportDate) as ValidationMark).hide()
    }

    override fun setDepartmentCodeValid(valid: Boolean) {
        (findViewCached(ViewIds.containerDepartmentCode) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markDepartmentCode) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markDepartmentCode) as ValidationMark).hide()
    }

    override fun setNameValid(valid: Boolean) {
        (findViewCached(ViewIds.containerName) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markName) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markName) as ValidationMark).hide()
    }

    override fun setPatronymicValid(valid: Boolean) {
        (findViewCached(ViewIds.containerPatronymic) as TextInputContainer).setValid(valid)
        if (valid)
            (findViewCached(ViewIds.markPatronymic) as ValidationMark).show()
        else
            (findViewCached(ViewIds.markPatronymic) as ValidationMark).hide()
    }


    /**
     * Shown through the host callbacks, and skipped when no callbacks are attached.
     */
    override fun showServerError(error: String) {
        callbacks?.showMessage(error)
    }

    /**
     * Hands the screen over to the host's showContent. This does nothing when callbacks is null.
     */
    override fun onSuccess() {
        callbacks?.showContent()

    }

    /**
     * On the passport step this moves back to FIO and returns true without asking super. For
     * example, a first call switches to FIO and returns true, and a second call returns
     * super.isEnabled().
     */
    override fun isEnabled(): Boolean {
        return if (state == AuthProfileView.State.PASSPORT_STATE) {
            setState(AuthProfileView.State.FIO_STATE)
            true
        } else {
            super.isEnabled()
        }
    }

    /**
     * State is assigned before anything is redrawn, so isEnabled already sees the new step. Any
     * value other than the two handled steps resets the scroll but leaves both containers as they
     * are.
     */
    override fun setState(state: AuthProfileView.State) {
        this.state = state
        resetScroll()
        when (this.state) {
            AuthProfileView.State.FIO_STATE -> showFioState()
            AuthProfileView.State.PASSPORT_STATE -> showPassportState()
            else -> Unit
        }
    }

    override fun setFormValid(valid: Boolean) {
        (findViewCached(ViewIds.btnSubmit) as Button).isEnabled = valid
    }

    override fun setProgress(progress: Float) {
        (findViewCached(ViewIds.progressBar) as FillingProgressBar).animateProgress(progress)
    }

    /**
     * A null calendar makes setText receive null, which empties the field. Otherwise the
     * calendar's time is formatted by formatDateOnly.
     */
    override fun setBirthDate(calendar: Calendar?) {
        (findViewCached(ViewIds.etBirthDate) as EditText).setText(
            calendar?.time
                ?.formatDateOnly()
        )
    }


    override fun setPassportDate(calendar: Calendar?) {
        (findViewCached(ViewIds.etPassportDate) as EditText).setText(
            calendar?.time
                ?.formatDateOnly()
        )
    }

    /**
     * The picked year, month and day go to the presenter, not into the field. This class writes
     * the field only in setBirthDate.
     */
    override fun showBirthDatePicker(calendar: Calendar?) {
        requireContext().showDatePicker(calendar){ year, month, day ->
            presenter.onBirthDateChanged(year, month, day)
        }
    }

    /**
     * Same as showBirthDatePicker, but the result goes to onPassportDateChanged.
     */
    override fun showPassportDatePicker(calendar: Calendar?) {
        requireContext().showDatePicker(calendar){ year, month, day ->
            presenter.onPassportDateChanged(year, month, day)
        }
    }

    /**
     * After the base setup this calls the host hooks, then fades in the sliding container's
     * children after a 400 ms delay.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        callbacks?.onBackPressed2()
        callbacks?.showTitle2(R.string.auth_profile_title_checking_data)
        callbacks?.showError()
        (findViewCached(ViewIds.slidingContainer) as LinearLayout)
            .children
            .animateStaggeredFadeIn(startDelay = 400L)
    }

    /**
     * Runs while the view still exists, before onDestroyView empties the cache that the lookup
     * here relies on.
     */
    override fun onBeforeDestroyView() {
        super.onBeforeDestroyView()
        (findViewCached(ViewIds.slidingContainer) as LinearLayout)
            .children
            .animateStaggeredFadeOut()

    }

    /**
     * Keyed by view id. It holds only views from the current hierarchy, so it has to be emptied
     * whenever that hierarchy is destroyed.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks views up once per view lifecycle; misses are not cached
    private fun findViewCached(id: Int): View? {
        viewCache[id]?.let { return it }
        // view is null before the layout exists and after it is destroyed, so the lookup returns
        // null at those times.
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Emptying the cache here keeps a later view hierarchy from receiving stale Views from the
     * destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
