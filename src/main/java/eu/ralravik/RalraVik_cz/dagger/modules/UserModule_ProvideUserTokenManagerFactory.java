/*
 * Supplies a UserTokenManager to the dependency graph by calling
 * UserModule.provideUserTokenManager with a DataStorage, a TokenLoader and a Subscriber taken from
 * three providers. Instances are built through the constructor or the static create method. Each
 * get call asks all three providers for a value before delegating to the static proxy, which does
 * the actual module call and the null check.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.UserTokenManager;

import javax.inject.Provider;

public final class UserModule_ProvideUserTokenManagerFactory implements Factory<UserTokenManager> {
  private final UserModule module;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<UserTokenManager.TokenLoader> tokenLoaderProvider;

  private final Provider<Subscriber> subscriberProvider;

  public UserModule_ProvideUserTokenManagerFactory(
      UserModule module,
      Provider<DataStorage> dataStorageProvider,
      Provider<UserTokenManager.TokenLoader> tokenLoaderProvider,
      Provider<Subscriber> subscriberProvider) {
    this.module = module;
    this.dataStorageProvider = dataStorageProvider;
    this.tokenLoaderProvider = tokenLoaderProvider;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public UserTokenManager get() {
    // Each call asks all three providers again, so whether the dependencies are shared or fresh
    // depends entirely on the providers handed in.
    return proxyProvideUserTokenManager(module, dataStorageProvider.get(), tokenLoaderProvider.get(), subscriberProvider.get());
  }

  public static UserModule_ProvideUserTokenManagerFactory create(UserModule module,
      Provider<DataStorage> dataStorageProvider,
      Provider<UserTokenManager.TokenLoader> tokenLoaderProvider,
      Provider<Subscriber> subscriberProvider) {
    return new UserModule_ProvideUserTokenManagerFactory(module, dataStorageProvider, tokenLoaderProvider, subscriberProvider);
  }

  public static UserTokenManager proxyProvideUserTokenManager(UserModule instance,
      DataStorage dataStorage, UserTokenManager.TokenLoader tokenLoader,
      Subscriber subscriber) {
    // A null from the module method is turned into a NullPointerException carrying this message
    // rather than being returned to the caller.
    return Preconditions.checkNotNull(instance.provideUserTokenManager(dataStorage, tokenLoader, subscriber), "Cannot return null from a non-@Nullable @Provides method");
  }
}
