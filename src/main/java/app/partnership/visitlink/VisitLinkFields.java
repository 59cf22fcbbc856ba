/*
 * Writes the given AvatarManager directly into a VisitLinkPresenter's avatarManager field.
 */
package app.partnership.visitlink;

import app.common.AvatarManager;

public final class VisitLinkFields {


    public static void setAvatar(VisitLinkPresenter object, AvatarManager value) {
        object.avatarManager = value;
    }
}
