/*
 * Adapts VendorCategoryListScreenModule's provider method to a Factory, so the component can fetch
 * the view lazily through get(). The constructor and create only capture the module. Each get()
 * asks the module again, and checkNotNullFromProvides throws if the module returns null, which
 * happens when the module was built with a null view.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataListNew;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class VendorCategoryListScreenModule_ProvidesMainScreenContractViewFactory
        implements Factory<VendorCategoryListScreenContract.View> {
    private final VendorCategoryListScreenModule module;

    public VendorCategoryListScreenModule_ProvidesMainScreenContractViewFactory(
            VendorCategoryListScreenModule module) {
        this.module = module;
    }

    @Override
    public VendorCategoryListScreenContract.View get() {
        return providesMainScreenContractView(module);
    }

    public static VendorCategoryListScreenModule_ProvidesMainScreenContractViewFactory create(
            VendorCategoryListScreenModule module) {
        return new VendorCategoryListScreenModule_ProvidesMainScreenContractViewFactory(module);
    }

    public static VendorCategoryListScreenContract.View providesMainScreenContractView(
            VendorCategoryListScreenModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
    }
}
