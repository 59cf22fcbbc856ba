/*
 * Wires the module objects into one object graph. The builder collects the required modules and
 * defaults the rest, then the private constructor runs initialize, which wraps each factory in
 * DoubleCheck.provider so each dependency is created at most once per component, on first use, and
 * reused afterwards. The getters read those cached providers, while injectChatManager and
 * injectConfig set fields on objects created elsewhere through the injector classes. Storage takes
 * the context provider as input, so the context provider has to exist before the storage provider
 * is built.
 */
package app.di3;

import android.content.Context;

import com.google.gson.Gson;

import chat.ChatManager;
import chat.ChatManagerInjector;

import config.ChatConfig;
import config.ConfigInjector;

import app.model.theme.ApiClient;
import core.LocalStorage;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.jaldafen.android.data.db.CarrotSdkDB;

public final class SdkComponentImpl implements SdkComponent {
  private Provider<Context> contextProvider;

  private Provider<LocalStorage> storageProvider;

  private Provider<ApiClient> apiProvider;

  private Provider<CarrotSdkDB> databaseProvider;

  private Provider<ChatManager> chatManagerProvider;

  private Provider<ChatConfig> configProvider;

  private Provider<Gson> gsonProvider;

  private SdkComponentImpl(ContextProvider contextHolderParam,
      SdkConfigProvider configHolderParam, StorageModule storageModuleParam,
      NetworkModule networkModuleParam, GsonProvider gsonModuleParam,
      DatabaseProvider databaseModuleParam, ChatModule chatModuleParam) {

    initialize(contextHolderParam, configHolderParam, storageModuleParam, networkModuleParam, gsonModuleParam, databaseModuleParam, chatModuleParam);

  }

  /**
   * Entry point for assembling a component; build lists which modules must be set first.
   */
  public static SdkComponentBuilder builder() {

    return new SdkComponentBuilder();
  }

  private void initialize(final ContextProvider contextHolderParam,
      final SdkConfigProvider configHolderParam, final StorageModule storageModuleParam,
      final NetworkModule networkModuleParam, final GsonProvider gsonModuleParam,
      final DatabaseProvider databaseModuleParam, final ChatModule chatModuleParam) {
    // Set up first because the storage factory on the next line takes contextProvider as its
    // input.
    this.contextProvider = DoubleCheck.provider(ContextProviderFactory.create(contextHolderParam));
    // Storage receives the cached context provider rather than a Context, so the context is read
    // only when storage is first requested, and every storage lookup sees that same cached
    // Context.
    this.storageProvider = DoubleCheck.provider(StorageModuleFactory.create(storageModuleParam, contextProvider));
    this.apiProvider = DoubleCheck.provider(NetworkModuleFactory.create(networkModuleParam));
    this.databaseProvider = DoubleCheck.provider(DatabaseProviderFactory.create(databaseModuleParam));
    // ChatModule returns ChatManager.getInstance(), so this cache keeps whatever instance that
    // call returns on first use.
    this.chatManagerProvider = DoubleCheck.provider(ChatModuleFactory.create(chatModuleParam));
    // SdkConfigProvider builds a new ChatConfig on each call; the DoubleCheck wrapper makes every
    // getConfig on this component return the first one built.
    this.configProvider = DoubleCheck.provider(SdkConfigProviderFactory.create(configHolderParam));
    this.gsonProvider = DoubleCheck.provider(GsonProviderFactory.create(gsonModuleParam));
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public void injectChatManager(ChatManager target) {
    // Only the database is set on the target; the component neither caches nor tracks the object
    // passed in.
    fillChatManager(target);
  }

  @Override
  public ChatConfig getConfig() {
    return configProvider.get();
  }

  @Override
  public void injectConfig(ChatConfig target) {
    // The config returned by getConfig is built without storage or gson; a caller that needs them
    // set passes that object here.
    fillConfig(target);
  }

  @Override
  public ChatManager getChatManager() {
    return chatManagerProvider.get();
  }

  @Override
  public LocalStorage getStorage() {
    return storageProvider.get();
  }

  @Override
  public CarrotSdkDB getDatabase() {
    return databaseProvider.get();
  }

  private ChatConfig fillConfig(ChatConfig instance) {
    // Resolving storage triggers the context lookup on first use, since the storage factory reads
    // the context provider.
    ConfigInjector.injectStorage(instance, storageProvider.get());
    ConfigInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  private ChatManager fillChatManager(ChatManager instance) {
    ChatManagerInjector.injectDatabase(instance, databaseProvider.get());
    return instance;
  }

  /**
   * Mutable holder for the seven modules; only four have setters, so the storage, network and chat
   * modules always take their defaults in build.
   */
  public static final class SdkComponentBuilder {
    private ContextProvider contextHolder;

    private SdkConfigProvider configHolder;

    private StorageModule storageModule;

    private NetworkModule networkModule;

    private GsonProvider gsonModule;

    private DatabaseProvider databaseModule;

    private ChatModule chatModule;

    private SdkComponentBuilder() {
    }

    /**
     * Context holder, config holder and database module have no default and go through
     * Preconditions.checkBuilderRequirement; the rest fall back to new instances.
     */
    public SdkComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when the module was
      // never set, so build fails before any provider is created.
      Preconditions.checkBuilderRequirement(contextHolder, ContextProvider.class);
      Preconditions.checkBuilderRequirement(configHolder, SdkConfigProvider.class);
      // Defaults are written into the builder's own fields, so a second build from the same
      // builder reuses these module instances.
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (gsonModule == null) {
        this.gsonModule = new GsonProvider();
      }
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseProvider.class);
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // Each build returns a new component with its own fresh DoubleCheck caches, even when the
      // modules are shared.
      return new SdkComponentImpl(contextHolder, configHolder, storageModule, networkModule, gsonModule, databaseModule, chatModule);
    }

    /**
     * Setters pass the argument through Preconditions.checkNotNull and return the builder so calls can
     * be chained.
     */
    public SdkComponentBuilder setConfigHolder(SdkConfigProvider configHolder) {
      // A null argument throws NullPointerException here, at setting time, rather than later in
      // build.
      this.configHolder = Preconditions.checkNotNull(configHolder);
      return this;
    }

    public SdkComponentBuilder setContextHolder(ContextProvider contextHolder) {
      this.contextHolder = Preconditions.checkNotNull(contextHolder);
      return this;
    }

    public SdkComponentBuilder setDatabaseModule(DatabaseProvider databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public SdkComponentBuilder setGsonModule(GsonProvider gsonModule) {
      this.gsonModule = Preconditions.checkNotNull(gsonModule);
      return this;
    }
  }
}
