package com.ralrarix.grocersvendor.data.component;

import com.ralrarix.grocersvendor.data.module.AppModule;
import com.ralrarix.grocersvendor.data.module.NetModule;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Singleton scope ties each provided instance to one component instance.
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    // the method name does not matter, only the return type
    Retrofit retrofit();
}
