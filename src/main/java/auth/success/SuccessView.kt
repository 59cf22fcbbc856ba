package auth.success

import app.mvp.base.ActionView

/**
 * Представление экрана успешного получения профиля. Пока без методов.
 */
interface SuccessView : ActionView
