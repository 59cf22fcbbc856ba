/*
 * Sets a SettingsPresenter's pushHelper field directly from outside the presenter, replacing any
 * earlier value.
 */
package app.profile;

import app.messaging.PushHelper;

public final class ProfileBinder {

    public static void setRouter(SettingsPresenter presenter, PushHelper argument) {
        presenter.pushHelper = argument;
    }
}
