/*
 * Provider of ChatManager built on a ChatModule; get and the static provideChat both call
 * createChat and pass the result through Preconditions.checkNotNullFromProvides, so a null manager
 * throws instead of being handed out.
 */
package app.di3;

import chat.ChatManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ChatModuleFactory implements Provider<ChatManager> {
  private final ChatModule module;

  public ChatModuleFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatManager get() {
    return provideChat(module);
  }

  public static ChatModuleFactory create(ChatModule module) {
    return new ChatModuleFactory(module);
  }

  public static ChatManager provideChat(ChatModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createChat());
  }
}
