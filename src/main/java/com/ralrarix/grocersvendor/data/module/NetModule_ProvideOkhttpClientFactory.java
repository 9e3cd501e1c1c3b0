/*
 * Supplies the OkHttpClient. get takes a Cache from its provider and hands it to
 * NetModule.provideOkhttpClient; a null result fails in checkNotNullFromProvides.
 */
package com.ralrarix.grocersvendor.data.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  public NetModule_ProvideOkhttpClientFactory(NetModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cache is fetched before the client is built, because the builder needs it.
    return provideOkhttpClient(module, cacheProvider.get());
  }

  public static NetModule_ProvideOkhttpClientFactory create(NetModule module,
      Provider<Cache> cacheProvider) {
    return new NetModule_ProvideOkhttpClientFactory(module, cacheProvider);
  }

  public static OkHttpClient provideOkhttpClient(NetModule instance, Cache cache) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient(cache));
  }
}
