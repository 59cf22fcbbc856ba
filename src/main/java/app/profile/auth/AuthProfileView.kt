/*
 * Declares what AuthProfilePresenter drives on the form: per-field validity flags, the name-step
 * and whole-form flags, date display and pickers, the step State, progress, server errors and
 * success. Calendar arguments are nullable because the presenter clears a rejected date and passes
 * null.
 */
package app.profile.auth

import app.mvp.base.ActionView
import java.util.Calendar

interface AuthProfileView : ActionView {
    fun showBirthDatePicker(calendar: Calendar?)
    fun setBirthDate(calendar: Calendar?)

    fun setNameValid(nameValid: Boolean)
    fun setFormValid(formValid: Boolean)

    fun showPassportDatePicker(calendar: Calendar?)
    fun setPassportDate(calendar: Calendar?)

    fun setFioValid(fioValid: Boolean)
    fun setSurnameValid(surnameValid: Boolean)

    fun setPatronymicValid(patronymicValid: Boolean)
    fun setBirthDateValid(birthDateValid: Boolean)
    fun setState(state: State)
    fun setPassportNumberValid(passportNumberValid: Boolean)
    fun setPassportDateValid(passportDateValid: Boolean)
    fun setIssuedByValid(issuedByValid: Boolean)
    fun setPlaceOfBirthValid(placeOfBirthValid: Boolean)
    fun setDepartmentCodeValid(departmentCodeValid: Boolean)
    fun setInnValid(innValid: Boolean)
    fun onSuccess()

    fun showServerError(errorMessage: String)
    fun setProgress(progress: Float)
/**
 * These are the form's steps: the presenter starts on FIO_STATE and switches to PASSPORT_STATE in
 * onPassportStateSelected.
 */
enum class State{
    FIO_STATE, PASSPORT_STATE
}

}
