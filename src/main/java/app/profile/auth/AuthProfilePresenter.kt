/*
 * Collects and validates name, birth date, passport, INN, birthplace and department code for a
 * profile form, then posts them to the client info service. Each on...Changed handler stores its
 * field, reports that field's validity to the view and calls updateProgress. updateProgress
 * recomputes a weighted completion fraction plus the name-step and whole-form flags. A picked date
 * that isInPast rejects is cleared, with a title message. The view opens in FIO_STATE and moves to
 * PASSPORT_STATE through onPassportStateSelected; submit builds the request from the current
 * fields and sends it.
 */
package app.profile.auth

import app.common.applySchedulers
import app.common.containsDivider
import app.common.formatDateOnly
import app.common.isInPast
import app.common.isValidPassport
import app.common.stripDashesAndSlashes
import app.error.ErrorHandler
import app.inject.BasePresenter
import com.daltario.android.model.dto.client.AuthProfileRequest
import com.selfwork.android.R
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar
import retrofit2.HttpException

class AuthProfilePresenter : BasePresenter<AuthProfileView>() {
    /**
     * Matches one or more Cyrillic or Latin letters, spaces or hyphens; length is checked
     * separately against lengthRange.
     */
    private val nameValidator = Regex("^[а-яА-ЯёЁa-zA-Z -]+\$");
    /**
     * Inclusive 2..64, shared by the name fields, issuedBy and placeOfBirth.
     */
    private val lengthRange = IntRange(2, 64)
    /**
     * An exact length is required, with no check of which characters the code holds.
     */
    private val departmentCodeLength = 7
    private var name = ""
    private var surname = ""
    private var patronymic = ""
    private var birthDate: Calendar? = null
    private var passportNumber = ""
    private var passportDate: Calendar? = null
    private var inn = ""
    private var issuedBy = ""
    private var departmentCode = ""
    private var placeOfBirth = ""

    /**
     * Holds the last progress sent to the view, so setProgress is skipped when the value is
     * unchanged.
     */
    private var progress = 0f

    init {
        view.setState(AuthProfileView.State.FIO_STATE)
    }

    fun submit(){
        sendProfile()
    }

    fun onBirthDateChanged(year: Int, month: Int, day: Int){
        // The Calendar is created once and reused; only year, month and day are set, so its
        // time-of-day comes from when it was first created.
        if (birthDate == null){
            birthDate = Calendar.getInstance()
        }
        birthDate?.set(Calendar.YEAR, year)
        birthDate?.set(Calendar.MONTH, month)
        birthDate?.set(Calendar.DAY_OF_MONTH, day)
        // A date that isInPast rejects is dropped, so the view receives null and the field reports
        // invalid.
        if (birthDate != null && !birthDate!!.isInPast()){
            view.showTitle(R.string.auth_profile_validation_date_in_past)
            birthDate = null
        }
        view.setBirthDate(birthDate)
        view.setBirthDateValid(isBirthDateValid())
        updateProgress()
    }

    fun openBirthDatePicker(){
        view.showBirthDatePicker(birthDate)
    }

    fun onDepartmentCodeChanged(departmentCode: String){
        this.departmentCode = departmentCode
        view.setDepartmentCodeValid(isDepartmentCodeValid())
        updateProgress()
    }

    fun onInnChanged(inn: String) {
        this.inn = inn
        view.setInnValid(isInnValid())
        updateProgress()
    }

    fun onNameChanged(name: String) {
        this.name = name
        view.setNameValid(isNameValid())
        updateProgress()
    }

    fun onPassportStateSelected(){
        view.setState(AuthProfileView.State.PASSPORT_STATE)
    }

    fun onPassportDateChanged(year: Int, month: Int, day: Int){
        if (passportDate == null){
            passportDate = Calendar.getInstance()
        }
        passportDate?.set(Calendar.YEAR, year)
        passportDate?.set(Calendar.MONTH, month)
        passportDate?.set(Calendar.DAY_OF_MONTH, day)
        // The same rejection rule as for the birth date applies here.
        if (passportDate != null && !passportDate!!.isInPast()){
            view.showTitle(R.string.auth_profile_validation_date_in_past)
            passportDate = null
        }
        view.setPassportDate(passportDate)
        view.setPassportDateValid(isPassportDateValid())
        updateProgress()
    }

    fun openPassportDatePicker(){
        view.showPassportDatePicker(passportDate)
    }

    fun onIssuedByChanged(issuerBy: String) {
        issuedBy = issuerBy
        view.setIssuedByValid(isIssuedByValid())
        updateProgress()
    }

    fun onPassportNumberChanged(passportNumber: String){
        this.passportNumber = passportNumber
        view.setPassportNumberValid(isPassportNumberValid())
        updateProgress()
    }

    fun onPatronymicChanged(patronymic: String) {
        this.patronymic = patronymic
        // Unlike the progress and form checks, this field flag also needs a non-empty value.
        view.setPatronymicValid(patronymic.isNotEmpty() && isPatronymicValid())
        updateProgress()
    }

    fun onPlaceOfBirthChanged(placeOfBirth: String) {
        this.placeOfBirth = placeOfBirth
        view.setPlaceOfBirthValid(isPlaceOfBirthValid())
        updateProgress()
    }

    fun onSurnameChanged(surname: String) {
        this.surname = surname
        view.setSurnameValid(isSurnameValid())
        updateProgress()
    }

    private fun isPassportDateValid(): Boolean {
        return passportDate?.isInPast() ?: false
    }

    private fun isPassportNumberValid(): Boolean {
        return passportNumber.isValidPassport()
    }

    private fun isIssuedByValid(): Boolean {
        return issuedBy.length in lengthRange
    }

    private fun isInnValid(): Boolean {
        // Validity is only whether containsDivider finds "-"; buildRequest strips dashes and
        // slashes again before sending.
        return inn.containsDivider("-")
    }

    private fun isPlaceOfBirthValid(): Boolean {
        return placeOfBirth.length in lengthRange
    }

    private fun isBirthDateValid(): Boolean {
        return birthDate?.isInPast() ?: false
    }

    private fun isNameValid(): Boolean {
        // Unlike surname and patronymic, the length is counted on the untrimmed name.
        return name.matches(nameValidator) && name.length in lengthRange
    }

    private fun isSurnameValid(): Boolean {
        return surname.matches(nameValidator) && surname.trim().length in lengthRange
    }

    // The patronymic is optional, so an empty one counts as valid
    private fun isPatronymicValid(): Boolean {
        return (patronymic.matches(nameValidator) && patronymic.trim().length in lengthRange)
                || patronymic.isEmpty()
    }

    private fun isDepartmentCodeValid(): Boolean{
        return departmentCode.length == departmentCodeLength
    }


    private fun getPatronymicOrNull(): String? {
        // Empty or all-space input is sent as null rather than as the raw text.
        return if (patronymic.isEmpty() || patronymic.trim().isEmpty()) null else patronymic
    }

    private fun buildRequest(): AuthProfileRequest {
        // The passport string is split by position: characters 0-3 become the series and index 5
        // onward the number, so it must hold at least five characters. For example, "1234 567890"
        // gives "1234" and "567890". A missing date is sent as an empty string.
        return AuthProfileRequest(
            firstName = name,
            middleName = getPatronymicOrNull(),
            lastName = surname,
            birthDate = birthDate?.time?.formatDateOnly() ?: "",
            sex = 0,
            passportSerie = passportNumber.substring(0, 4),
            passportNumber = passportNumber.substring(5, passportNumber.length),
            passportIssueDate = passportDate?.time?.formatDateOnly() ?: "",
            passportIssuedBy = issuedBy,
            passportIssuer = departmentCode,
            birthPlace = placeOfBirth,
            itn = inn.stripDashesAndSlashes()
        )
    }

    private fun isFormValid(): Boolean {
        return isNameValid() && isSurnameValid() && isPatronymicValid() && isBirthDateValid()
                && isPassportNumberValid() && isPassportDateValid()
                && isInnValid() && isIssuedByValid() && isPlaceOfBirthValid()
                && isDepartmentCodeValid()
    }

    private fun sendProfile() {
        view.setLoading(true)
        val single = restApi.clientInfoService
            .updatePrivateOptions(preferences.userId.toString(), buildRequest())
            .applySchedulers()
        addDisposable(
            single.subscribeBy(
                {
                    view.setLoading(false)
                    if (it is HttpException) {
                        val serverError = ErrorHandler.parseServerError(it, null)
                        view.showServerError(serverError?.message ?: "")
                    }
                },
                {
                    view.setLoading(false)
                    view.onSuccess()
                }
            )
        )
    }

    /**
     * The four name-step fields weigh 1/8 each and the six passport fields 1/12 each, so each
     * group adds up to 0.5 and a full form reaches 1.0. An empty patronymic already counts as
     * valid, so a valid name and surname with no patronymic give 3/8 = 0.375.
     */
    private fun updateProgress() {
        var p = 0f
        if (isNameValid()) {
            p += 1f / 8f
        }
        if (isSurnameValid()) {
            p += 1f / 8f
        }
        if (isPatronymicValid()) {
            p += 1f / 8f
        }
        if (isBirthDateValid()) {
            p += 1f / 8f
        }

        if (isPassportNumberValid()) {
            p += 1f / 12f
        }
        if (isPassportDateValid()) {
            p += 1f / 12f
        }
        if (isInnValid()) {
            p += 1f / 12f
        }
        if (isPlaceOfBirthValid()) {
            p += 1f / 12f
        }
        if (isDepartmentCodeValid()) {
            p += 1f / 12f
        }
        if (isIssuedByValid()) {
            p += 1f / 12f
        }
        if (progress != p) {
            view.setProgress(p)
            progress = p
        }

        // This flag covers the same four fields that are weighted 1/8 above.
        view.setFioValid(isNameValid() && isSurnameValid() && isPatronymicValid() && isBirthDateValid())
        view.setFormValid(isFormValid())
    }
}
