/*
 * Provider of ChatConfig from an SdkConfigProvider. Because buildConfig constructs a new config on
 * each call, every get returns a distinct ChatConfig unless a caching wrapper such as DoubleCheck
 * sits in front of this factory.
 */
package app.di3;

import config.ChatConfig;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkConfigProviderFactory implements Provider<ChatConfig> {
  private final SdkConfigProvider module;

  public SdkConfigProviderFactory(SdkConfigProvider module) {
    this.module = module;
  }

  @Override
  public ChatConfig get() {
    return provideConfig(module);
  }

  public static SdkConfigProviderFactory create(SdkConfigProvider module) {
    return new SdkConfigProviderFactory(module);
  }

  /**
   * Static form of get, usable without a factory instance; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ChatConfig provideConfig(SdkConfigProvider instance) {
    return Preconditions.checkNotNullFromProvides(instance.buildConfig());
  }
}
