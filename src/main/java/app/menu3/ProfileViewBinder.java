/*
 * Sets the MenuFragment's avatarManager field to the given AvatarManager instance.
 */
package app.menu3;

import app.common.AvatarManager;

public final class ProfileViewBinder {



    public static void injectAvatarManager(MenuFragment target, AvatarManager source) {
        target.avatarManager = source;
    }
}
