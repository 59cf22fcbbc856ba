package app.common;

import android.content.Context;

public final class ContextProviderFactory implements dk.a_2<BiometricAuthenticator> {
  private final dk.a_2<Context> contextProvider;

  public ContextProviderFactory(dk.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricAuthenticator get() {
    // Every get() builds a new BiometricAuthenticator with no caching, so each call yields a
    // separate instance.
    return new BiometricAuthenticator(contextProvider.get());
  }

  public static ContextProviderFactory create(dk.a_2<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }
}
