/*
 * Builds a new BiometricAuthenticator on every get call, with the Context taken from the provider
 * at that moment. create only wraps the provider.
 */
package app.common;

import android.content.Context;

public final class ContextProviderFactory implements javax.inject.Provider<BiometricAuthenticator> {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextProviderFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricAuthenticator get() {
    return new BiometricAuthenticator(contextProvider.get());
  }

  public static ContextProviderFactory create(javax.inject.Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }
}
