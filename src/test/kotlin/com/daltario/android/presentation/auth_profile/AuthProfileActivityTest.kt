/*
 * The identification questionnaire, reached through the account types. From the menu the test
 * opens new accounts, expands the second account type and picks the second row of its info list,
 * which starts AuthProfileActivity. The questionnaire is filled in two steps on one fragment, and
 * its dates are set through the shadow DatePickerDialog. After submission the test expects the
 * success screen, and a backend client in group AUTHORIZED that holds the profile data.
 */
package com.daltario.android.presentation.auth_profile

import accounttype.AccountTypeInfoFragment
import android.app.DatePickerDialog
import android.widget.TextView
import app.account2.NewAccountFragment
import app.menu3.click
import app.menu3.client
import app.menu3.newInn
import app.menu3.openMenu
import app.menu3.row
import app.menu3.shown
import app.menu3.started
import app.menu3.type
import app.profile.auth.AuthProfileFragment
import app.profile.enter.EnterProfileFragment
import auth.success.AuthProfileSuccessFragment
import com.selfwork.android.R
import host.AppTestRunner
import host.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The identification questionnaire, as the account types open it. */
@RunWith(AppTestRunner::class)
class AuthProfileActivityTest {

    /**
     * Calls the picker's date listener as a user's pick would, then dismisses the dialog and idles
     * so the field shows the date before the next step.
     */
    private fun pickDate(year: Int, month: Int, day: Int) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so 4 is May and 5 is June.
        shadowOf(picker).onDateSetListenerCallback.onDateSet(picker.datePicker, year, month, day)
        picker.dismiss()
        Session.idle()
    }

    @Test
    fun theFilledQuestionnaireAuthorizesTheWallet() {
        val phone = Session.signedUp()
        val main = openMenu()
        main.shown<app.menu2.MenuFragment>().click(R.id.itemAccount)
        main.shown<NewAccountFragment>().row(R.id.accountTypesList, 1).findViewById<TextView>(R.id.expandableButton).performClick()
        main.shown<AccountTypeInfoFragment>().row(R.id.recyclerView, 1).performClick()
        val questionnaire = Session.open(AuthProfileActivity::class.java, started(main, AuthProfileActivity::class.java))

        questionnaire.shown<EnterProfileFragment>().click(R.id.continueItem)
        val form = questionnaire.shown<AuthProfileFragment>()
        form.type(R.id.etSurname, "Иванов")
        form.type(R.id.etName, "Иван")
        form.type(R.id.etPatronymic, "Иванович")
        form.click(R.id.etBirthDate)
        pickDate(1990, 4, 15)
        // btnNext moves on to the passport part, but the same fragment stays shown, so the
        // remaining fields are typed into form.
        form.click(R.id.btnNext)
        // The passport series and number are typed together in one field.
        form.type(R.id.etPassportSeries, "4510 123456")
        form.click(R.id.etPassportDate)
        pickDate(2010, 5, 20)
        form.type(R.id.etDepartmentCode, "770-001")
        // The INN typed here is the one the backend profile must hold afterwards.
        val inn = newInn()
        form.type(R.id.etInn, inn)
        form.type(R.id.etPassportIssuedBy, "ОВД Тверского района")
        form.type(R.id.etPlaceOfBirth, "Москва")
        form.click(R.id.btnSubmit)

        questionnaire.shown<AuthProfileSuccessFragment>()
        // Submitting the questionnaire moves the client into the AUTHORIZED group on the backend.
        assertEquals("AUTHORIZED", client(phone).group.code)
        assertEquals("Иванов", client(phone).profile!!.lastName)
        assertEquals(inn, client(phone).profile!!.itn)
    }
}
