/*
 * Wires the application's dependency graph by hand. The nested builder collects six modules and
 * the constructor hands them to initialize, which wraps one factory per dependency in DoubleCheck,
 * so each value is created on first request and then reused. The Retrofit.Builder, Retrofit and
 * ChatApi providers form a chain, each consuming the previous one, so the first getApi call builds
 * all three. The four AppComponent getters only delegate to these cached providers, and nothing is
 * created until one of them is called.
 */
package app.di;

import android.content.Context;

import chat.api.ChatApi;

import com.google.gson.Gson;

import di.ComponentProvider;

import service.SdkService;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
    /**
     * All provider fields are assigned only in initialize, which the constructor calls
     * immediately, so no getter can see them unset.
     */
    private Provider<ChatApi> apiProvider;

    private Provider<Context> contextProvider;

    private Provider<ComponentProvider> storageProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<Gson> gsonProvider;

    private Provider<SdkService> serviceProvider;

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

        // Order matters here. RetrofitFactory.create below takes the current value of this field,
        // and apiProvider takes retrofitProvider, so each must be assigned before the next factory
        // is created; swapping the lines would pass null into that factory.
        this.retrofitBuilderProvider
                = DoubleCheck.provider(RetrofitBuilderFactory.create(networkModuleParam));

        this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModuleParam, retrofitBuilderProvider));

        this.apiProvider = DoubleCheck.provider(ApiServiceFactory.create(apiModuleParam, retrofitProvider));

        // The context, Gson and storage providers take nothing from other providers, so their
        // position relative to the chain above does not matter.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(contextModuleParam));

        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(gsonModuleParam));

        this.storageProvider = DoubleCheck.provider(StorageFactory.create(storageModuleParam));

        // ServiceModule.createService returns null on any exception; ServiceFactory's
        // Preconditions.checkNotNullFromProvides then throws on it in getService.
        this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(serviceModuleParam));
    }

    @Override
    public SdkService getService() {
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

    /**
     * Holds module instances until build(); each field stays null until its setter runs.
     */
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
         * Context, Gson, storage and network modules have no default and are handed to
         * Preconditions.checkBuilderRequirement;
         * API and service modules have no-argument constructors, so a new instance is created here
         * when unset.
         */
        public AppComponent build() {
            // Checks run in this order, so when several required modules are missing, the context
            // module is the one reported; checkBuilderRequirement throws instead of returning.
            Preconditions.checkBuilderRequirement(contextModule, AppContextModule.class);
            Preconditions.checkBuilderRequirement(gsonModule, GsonModule.class);
            Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
            // An unset ApiModule is replaced by a fresh instance and stored back on the builder,
            // so a second build() reuses that same module.
            if (apiModule == null) {
                this.apiModule = new ApiModule();
            }
            Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
            if (serviceModule == null) {
                this.serviceModule = new ServiceModule();
            }
            // Each build() returns a new component with its own DoubleCheck providers, so cached
            // values are not shared between two components from one builder, though module
            // instances are.
            return new DaggerAppComponent(contextModule,
                    gsonModule,
                    storageModule,
                    apiModule,
                    networkModule,
                    serviceModule);
        }

        /**
         * Each setter passes its argument through Preconditions.checkNotNull and returns this for chaining; a later
         * call replaces an earlier value.
         */
        public AppComponentBuilder setContextModule(AppContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public AppComponentBuilder setGsonModule(GsonModule gsonModule) {
            this.gsonModule = Preconditions.checkNotNull(gsonModule);
            return this;
        }

        public AppComponentBuilder setStorageModule(StorageModule storageModule) {
            this.storageModule = Preconditions.checkNotNull(storageModule);
            return this;
        }

        public AppComponentBuilder setApiModule(ApiModule apiModule) {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        public AppComponentBuilder setNetworkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public AppComponentBuilder setServiceModule(ServiceModule serviceModule) {
            this.serviceModule = Preconditions.checkNotNull(serviceModule);
            return this;
        }
    }
}
