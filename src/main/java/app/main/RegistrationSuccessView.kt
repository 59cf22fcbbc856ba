/*
 * Actions the presenter invokes; the fragment maps them to onSkip and onClose.
 */
package app.main

import app.auth6.AuthActionListener

interface RegistrationSuccessView : AuthActionListener {

    fun hideProgress2()
    fun showProgress()

}
