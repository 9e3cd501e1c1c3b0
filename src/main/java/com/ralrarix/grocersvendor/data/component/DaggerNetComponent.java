/*
 * Builds the object graph behind a single Retrofit instance. The builder collects an AppModule and
 * a NetModule, the constructor wires each module's factory into a provider, and retrofit() reads
 * the last provider in the chain. Data flows from Application to Cache to OkHttpClient, and then
 * Gson plus that client go into Retrofit. Each provider is wrapped in DoubleCheck, so each object
 * is created on its first get() and the same instance is reused for the life of this component.
 */
package com.ralrarix.grocersvendor.data.component;

import android.app.Application;

import com.ralrarix.grocersvendor.data.module.AppModule;
import com.ralrarix.grocersvendor.data.module.AppModule_ProvideApplicationFactory;
import com.ralrarix.grocersvendor.data.module.NetModule;
import com.ralrarix.grocersvendor.data.module.NetModule_ProvideGsonFactory;
import com.ralrarix.grocersvendor.data.module.NetModule_ProvideHttpCacheFactory;
import com.ralrarix.grocersvendor.data.module.NetModule_ProvideOkhttpClientFactory;
import com.ralrarix.grocersvendor.data.module.NetModule_ProvideRetrofitFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetComponent implements NetComponent {
  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkhttpClientProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private final DaggerNetComponent netComponent = this;

  private DaggerNetComponent(AppModule appModuleParam, NetModule netModuleParam) {

    initialize(appModuleParam, netModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each factory receives the providers it depends on. Moving a line
   * above the one that assigns its dependency would hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final NetModule netModuleParam) {

    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));

    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));

    this.provideHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideHttpCacheFactory
        .create(netModuleParam, provideApplicationProvider));

    this.provideOkhttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkhttpClientFactory
        .create(netModuleParam, provideHttpCacheProvider));

    this.provideRetrofitProvider = DoubleCheck.provider(NetModule_ProvideRetrofitFactory
        .create(netModuleParam, provideGsonProvider, provideOkhttpClientProvider));
  }

  @Override
  public Retrofit retrofit() {
    // The first call builds the whole chain: Application, Cache, OkHttpClient, Gson, then
    // Retrofit. Later calls return the memoized Retrofit.
    return provideRetrofitProvider.get();
  }

  public static final class Builder {
    private NetModule netModule;

    private AppModule appModule;

    private Builder() {
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public NetComponent build() {
      // An AppModule is required, and build() throws if none was set. A missing NetModule falls
      // back to a new default instance.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerNetComponent(appModule, netModule);
    }
  }
}
