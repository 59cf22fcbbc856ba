package app.di;

import android.content.Context;

import chat.api.ChatApi;

import com.google.gson.Gson;

import di.ComponentProvider;

import service.SdkService;

import tl.s_2;

/**
 * Holds one provider per dependency; each is assigned once in initialize and never reassigned.
 */
public final class DaggerAppComponent implements AppComponent {
    private dk.a_2<ChatApi> apiProvider;

    private dk.a_2<Context> contextProvider;

    private dk.a_2<ComponentProvider> storageProvider;

    private dk.a_2<s_2.b_2> retrofitBuilderProvider;

    private dk.a_2<s_2> retrofitProvider;

    private dk.a_2<Gson> gsonProvider;

    private dk.a_2<SdkService> serviceProvider;

    private DaggerAppComponent(AppContextModule contextModuleParam,
                               GsonModule gsonModuleParam,
                               StorageModule storageModuleParam,
                               ApiModule apiModuleParam,
                               NetworkModule networkModuleParam,
                               ServiceModule serviceModuleParam) {

        initialize(contextModuleParam, gsonModuleParam, storageModuleParam, apiModuleParam, networkModuleParam, serviceModuleParam);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    private void initialize(final AppContextModule contextModuleParam,
                            final GsonModule gsonModuleParam,
                            final StorageModule storageModuleParam,
                            final ApiModule apiModuleParam,
                            final NetworkModule networkModuleParam,
                            final ServiceModule serviceModuleParam) {

        // Order matters: each factory captures the provider field as it is at creation, so the
        // builder provider must exist before the retrofit provider, and that before the API
        // provider. Reordering would hand a null provider to the later factory, which fails on its
        // first get().
        this.retrofitBuilderProvider
                = ye.a_2.a(RetrofitBuilderFactory.create(networkModuleParam));

        this.retrofitProvider = ye.a_2.a(RetrofitFactory.create(networkModuleParam, retrofitBuilderProvider));

        this.apiProvider = ye.a_2.a(ApiServiceFactory.create(apiModuleParam, retrofitProvider));

        // Context, Gson, storage and service providers take no other provider, so their order
        // among themselves is free.
        this.contextProvider = ye.a_2.a(ContextFactory.create(contextModuleParam));

        this.gsonProvider = ye.a_2.a(GsonFactory.create(gsonModuleParam));

        this.storageProvider = ye.a_2.a(StorageFactory.create(storageModuleParam));

        // ServiceModule.createService returns null on any exception; that result still flows
        // through ServiceFactory to getService.
        this.serviceProvider = ye.a_2.a(ServiceFactory.create(serviceModuleParam));
    }

    @Override
    public SdkService getService() {
        // Each getter only delegates to the provider built in initialize.
        return serviceProvider.get();
    }

    @Override
    public ComponentProvider getStorage() {
        return storageProvider.get();
    }

    @Override
    public ChatApi getApi() {
        return apiProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    public static final class AppComponentBuilder {
        private AppContextModule contextModule;

        private GsonModule gsonModule;

        private StorageModule storageModule;

        private ApiModule apiModule;

        private NetworkModule networkModule;

        private ServiceModule serviceModule;

        private AppComponentBuilder() {
        }

        /**
         * Context, Gson, storage and network modules have no default and are handed to ye.b_2.a;
         * API and service modules have no-argument constructors, so a new instance is created here
         * when unset.
         */
        public AppComponent build() {
            ye.b_2.a(contextModule, AppContextModule.class);
            ye.b_2.a(gsonModule, GsonModule.class);
            ye.b_2.a(storageModule, StorageModule.class);
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            ye.b_2.a(networkModule, NetworkModule.class);
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            return new DaggerAppComponent(contextModule,
                    gsonModule,
                    storageModule,
                    apiModule,
                    networkModule,
                    serviceModule);
        }

        /**
         * Each setter passes its argument through ye.b_2.b and returns this for chaining; a later
         * call replaces an earlier value.
         */
        public AppComponentBuilder setContextModule(AppContextModule contextModule) {
            this.contextModule = ye.b_2.b(contextModule);
            return this;
        }

        public AppComponentBuilder setGsonModule(GsonModule gsonModule) {
            this.gsonModule = ye.b_2.b(gsonModule);
            return this;
        }

        public AppComponentBuilder setStorageModule(StorageModule storageModule) {
            this.storageModule = ye.b_2.b(storageModule);
            return this;
        }

        public AppComponentBuilder setApiModule(ApiModule apiModule) {
            this.apiModule = ye.b_2.b(apiModule);
            return this;
        }

        public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = ye.b_2.b(networkModule);
            return this;
        }

        public AppComponentBuilder setServiceModule(ServiceModule serviceModule) {
            this.serviceModule = ye.b_2.b(serviceModule);
            return this;
        }
    }
}
