/*
 * Turns notification event ids into view updates: event 65 shows ivFms, and any other id hides it
 * and sets the mapped icon if one exists.
 */
package app.mainscreen

import app.inject.BasePresenter

class NotificationsPresenter : BasePresenter<NotificationsView>() {

    private fun showNotificationIcon(eventId: Int) {
        NotificationType.iconForEvent(eventId)?.let(viewState::setIcon)
        viewState.setFmsVisible(false)
    }

    fun onNotificationEvent(eventId: Int) {
        if (eventId == 65) {
            viewState.setFmsVisible(true)
        } else {
            showNotificationIcon(eventId)
        }
    }
}
