/*
 * Wraps AboutUsScreenModule's provider method as a Factory for the component. Each get() asks the
 * module afresh. checkNotNullFromProvides throws if the module returns null, so a module built
 * with a null view fails on first use rather than at construction.
 */
package com.ralrarix.grocersvendor.mvp.aboutus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class AboutUsScreenModule_ProvidesMainScreenContractViewFactory
        implements Factory<AboutUsScreenContract.View> {
    private final AboutUsScreenModule module;

    public AboutUsScreenModule_ProvidesMainScreenContractViewFactory(AboutUsScreenModule module) {
        this.module = module;
    }

    @Override
    public AboutUsScreenContract.View get() {
        return providesMainScreenContractView(module);
    }

    public static AboutUsScreenModule_ProvidesMainScreenContractViewFactory create(
            AboutUsScreenModule module) {
        return new AboutUsScreenModule_ProvidesMainScreenContractViewFactory(module);
    }

    public static AboutUsScreenContract.View providesMainScreenContractView(
            AboutUsScreenModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
    }
}
