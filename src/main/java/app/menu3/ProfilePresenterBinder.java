/*
 * Sets the presenter's avatarManager field to the given AvatarManager, replacing any previous
 * value.
 */
package app.menu3;

import app.common.AvatarManager;

public final class ProfilePresenterBinder {

    public static void injectAvatarManager(AvatarPresenter target, AvatarManager source) {
        target.avatarManager = source;
    }
}
