package auth.success

import app.inject.BasePresenter

/**
 * Презентер экрана успешного получения профиля.
 */
class SuccessPresenterHolder : BasePresenter<SuccessView>()
