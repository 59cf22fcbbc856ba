/*
 * Builds a fresh SmsCodeRepository on each get() call, drawing a Context, an ApiClient and an
 * EncryptedPrefs from the three providers held since construction and passing them in that order;
 * create is only a static shortcut for the constructor.
 */
package app.data.sms;

import android.content.Context;

import app.config.EncryptedPrefs;
import app.di4.ApiClient;
import javax.inject.Provider;

public final class PresenterFactory
  implements Provider<SmsCodeRepository>
{
  private final Provider<Context> contextProvider;
  private final Provider<ApiClient> presenterProvider;
  private final Provider<EncryptedPrefs> dependencyProvider;
  
  public PresenterFactory(Provider<Context> contextProvider, Provider<ApiClient> presenterProvider, Provider<EncryptedPrefs> dependencyProvider)
  {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
  }
  
  public static PresenterFactory create(Provider<Context> contextProvider, Provider<ApiClient> presenterProvider, Provider<EncryptedPrefs> dependencyProvider)
  {
    return new PresenterFactory(contextProvider, presenterProvider, dependencyProvider);
  }
  
  @Override
  public SmsCodeRepository get()
  {
    // The providers are queried here rather than in the constructor, so each get() uses whatever
    // the providers return at that moment.
    return new SmsCodeRepository(this.contextProvider.get(), this.presenterProvider.get(), this.dependencyProvider.get());
  }
}
