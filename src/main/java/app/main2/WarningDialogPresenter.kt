/*
 * Presenter for the warning dialog view; it adds no behaviour of its own.
 */
package app.main2

import app.inject.BasePresenter

class WarningDialogPresenter : BasePresenter<WarningDialogView>()
