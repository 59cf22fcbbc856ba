package app.data.sms;

import android.content.Context;

import app.config.EncryptedPrefs;
import app.di4.ApiClient;

public final class PresenterFactory
  implements dk.a_2<SmsCodeRepository>
{
  private final dk.a_2<Context> contextProvider;
  private final dk.a_2<ApiClient> presenterProvider;
  private final dk.a_2<EncryptedPrefs> dependencyProvider;
  
  public PresenterFactory(dk.a_2<Context> contextProvider, dk.a_2<ApiClient> presenterProvider, dk.a_2<EncryptedPrefs> dependencyProvider)
  {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.dependencyProvider = dependencyProvider;
  }
  
  /**
   * Same result as calling the constructor directly.
   */
  public static PresenterFactory create(dk.a_2<Context> contextProvider, dk.a_2<ApiClient> presenterProvider, dk.a_2<EncryptedPrefs> dependencyProvider)
  {
    return new PresenterFactory(contextProvider, presenterProvider, dependencyProvider);
  }
  
  @Override
  public SmsCodeRepository get()
  {
    return new SmsCodeRepository(this.contextProvider.get(), this.presenterProvider.get(), this.dependencyProvider.get());
  }
}
