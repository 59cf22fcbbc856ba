/*
 * Lists the screen updates ChangePhonePresenter issues through viewState, all implemented by
 * ChangePhoneFragment.
 */
package app.smsverification

import app.mvp.base.ActionView

interface ChangePhoneView : ActionView {
	fun showCodeInput();
	fun resetCodeView();
	fun setPhoneValid(valid: Boolean)
	fun clearCode()
	fun showSuccess()
	fun showResendLink()
	fun showResendTimer(resendTime: Long)
}
