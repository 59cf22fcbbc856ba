/*
 * Assembles the injector that hands screens, presenters, the app and the messaging service their
 * helpers. builder() returns an empty builder, and both contextHolder and storageFactory must be
 * set before build(), which passes them to the private Component. Component's constructor chains
 * providers so that later ones read earlier ones, and wraps five of them in DoubleCheck so each of
 * those yields one instance per component. Each inject method then copies values from these
 * providers into the target's fields, or passes them to a static injector helper.
 */
package di;

import android.content.Context;

import app.auth.CertificatePresenter;
import app.client.ui.ClientInfoPresenter;
import app.client.ui.PresenterSessionInjector;
import app.common.AvatarManager;
import app.common.BiometricAuthenticator;
import app.common.ContextAndServiceFactory;
import app.common.ContextInjector;
import app.common.ContextProviderFactory;
import app.common.QrCodeSaver;
import app.common.ReportDownloader;
import app.common.RsaCipher;
import app.config.EncryptedPrefs;
import app.data.sms.SmsCodeRepository;
import app.di2.ComponentInjector;
import app.di4.ApiClient;
import app.di4.ContextServiceFactory;
import app.document.sms.SignDocumentPresenter;
import app.inject.Dependencies;
import app.menu3.AvatarPresenter;
import app.menu3.MenuFragment;
import app.messaging.PushHelper;
import app.messaging.ServiceInjector;
import app.operation.OperationDetailPresenter;
import app.partnership.visitlink.VisitLinkPresenter;
import app.phone.DeleteWalletConfirmPresenter;
import app.profile.SettingsPresenter;
import app.providers.ContextHolder;
import app.providers.ContextProvider;
import app.providers.StorageFactory;
import app.providers.ValueProvider;
import app.qr.QrPresenter;
import app.wallet.close.CloseWalletPresenter;
import app.wallet.close.RouterInjector;
import com.daltario.android.App;
import com.daltario.android.cloud_messages.MyFirebaseMessagingService;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Builds the app component by hand, as Dagger would from the modules' factories: one context, one
 * EncryptedPrefs, one ApiClient, one PushHelper and one SmsCodeRepository (closing the wallet sends
 * the code in one screen and confirms it in the next) for the process; the other helpers that
 * screens get are made anew for each injection.
 */
public final class ComponentBuilder {
    /**
     * Both fields stay null until their setters run, and build() checks them.
     */
    private ContextHolder contextHolder;
    private StorageFactory storageFactory;

    private ComponentBuilder() {
    }

    /**
     * Each call gives a fresh builder, so components built from separate builders share no
     * instances.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public ComponentBuilder contextHolder(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
        return this;
    }

    public ComponentBuilder storageFactory(StorageFactory storageFactory) {
        this.storageFactory = storageFactory;
        return this;
    }

    public ComponentInjector build() {
        // Failing here stops a component from being created with a missing source for its first
        // two providers.
        if (contextHolder == null || storageFactory == null) {
            throw new IllegalStateException("contextHolder and storageFactory must be set");
        }
        return new Component(contextHolder, storageFactory);
    }

    private static final class Component implements ComponentInjector {
        private final Provider<Context> contextProvider;
        private final Provider<EncryptedPrefs> preferencesProvider;
        private final Provider<ApiClient> apiClientProvider;
        private final Provider<PushHelper> pushHelperProvider;
        private final Provider<SmsCodeRepository> smsCodeRepositoryProvider;
        private final Provider<AvatarManager> avatarManagerProvider;
        private final Provider<BiometricAuthenticator> biometricProvider;

        /**
         * Only the providers are built here, and nothing is created yet: DoubleCheck calls its
         * factory on the first get() and caches that result.
         */
        Component(ContextHolder contextHolder, StorageFactory storageFactory) {
            // Each provider is built from those before it, so the order here matters.
            contextProvider = DoubleCheck.provider(ContextProvider.create(contextHolder));
            preferencesProvider = DoubleCheck.provider(ValueProvider.create(storageFactory));
            // The API client is built from the context and prefs providers rather than their
            // values, so all three come into being on the first request for any of them that needs
            // the client.
            apiClientProvider = DoubleCheck.provider(ContextServiceFactory.create(contextProvider, preferencesProvider));
            pushHelperProvider = DoubleCheck.provider(app.messaging.PresenterFactory.create(apiClientProvider, preferencesProvider));
            // Because this is cached, CloseWalletPresenter and DeleteWalletConfirmPresenter
            // receive the same repository instance and so share its state.
            smsCodeRepositoryProvider = DoubleCheck.provider(app.data.sms.PresenterFactory.create(contextProvider, apiClientProvider, preferencesProvider));
            // These two are not wrapped in DoubleCheck, so each get() goes back to its factory
            // rather than to a cached value.
            avatarManagerProvider = ContextAndServiceFactory.create(contextProvider, apiClientProvider);
            biometricProvider = ContextProviderFactory.create(contextProvider);
        }

        /**
         * Builds a new ReportDownloader on each call from the three cached singletons.
         * CertificatePresenter, SignDocumentPresenter and OperationDetailPresenter therefore each
         * get their own.
         */
        private ReportDownloader reportDownloader() {
            return new ReportDownloader(contextProvider.get(), preferencesProvider.get(), apiClientProvider.get());
        }

        @Override
        public void inject(CertificatePresenter target) {
            target.downloadHelper = reportDownloader();
        }

        @Override
        public void inject(SignDocumentPresenter target) {
            target.downloadHelper = reportDownloader();
        }

        @Override
        public void inject(SettingsPresenter target) {
            target.pushHelper = pushHelperProvider.get();
        }

        @Override
        public void injectApp(App target) {
            target.preferences = preferencesProvider.get();
        }

        @Override
        public void inject(CloseWalletPresenter target) {
            // Goes through RouterInjector instead of a field assignment, passing the shared SMS
            // code repository.
            RouterInjector.injectRouter(target, smsCodeRepositoryProvider.get());
        }

        @Override
        public void inject(RsaCipher target) {
            ContextInjector.injectContext(target, contextProvider.get());
        }

        @Override
        public void inject(AvatarPresenter target) {
            target.avatarManager = avatarManagerProvider.get();
        }

        @Override
        public void inject(QrPresenter target) {
            // Like ReportDownloader, a new QrCodeSaver is made for each injection; it holds only
            // the context.
            target.saveImageHelper = new QrCodeSaver(contextProvider.get());
        }

        /**
         * Dependencies receives the four cached values plus an authenticator from the unwrapped
         * biometric provider.
         */
        @Override
        public void inject(Dependencies target) {
            target.applicationContext = contextProvider.get();
            target.preferences = preferencesProvider.get();
            target.restApi = apiClientProvider.get();
            target.pushHelper = pushHelperProvider.get();
            target.protectionManager = biometricProvider.get();
        }

        @Override
        public void inject(OperationDetailPresenter target) {
            target.downloadHelper = reportDownloader();
        }

        @Override
        public void inject(MenuFragment target) {
            target.avatarManager = avatarManagerProvider.get();
        }

        @Override
        public void injectMessagingService(MyFirebaseMessagingService target) {
            // The messaging service gets the same cached PushHelper that SettingsPresenter and
            // Dependencies receive.
            ServiceInjector.injectPresenter(target, pushHelperProvider.get());
        }

        @Override
        public void inject(ClientInfoPresenter target) {
            PresenterSessionInjector.bindSession(target, avatarManagerProvider.get());
        }

        @Override
        public void injectDeleteWalletConfirmPresenter(DeleteWalletConfirmPresenter target) {
            // This is the same instance that inject(CloseWalletPresenter) passes to the router
            // injector.
            target.closeWalletManager = smsCodeRepositoryProvider.get();
        }

        @Override
        public void inject(VisitLinkPresenter target) {
            target.avatarManager = avatarManagerProvider.get();
        }
    }
}
