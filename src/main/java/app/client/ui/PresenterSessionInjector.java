/*
 * Stores the given AvatarManager in a ClientInfoPresenter's avatarManager field, overwriting it.
 */
package app.client.ui;

import app.common.AvatarManager;

public final class PresenterSessionInjector {

  public static void bindSession(ClientInfoPresenter target, AvatarManager avatarManager) {
    target.avatarManager = avatarManager;
  }
}
