/*
 * Wires a CategoryFragmentSingleVendor to a new VendorCategoryListScreenPresenter built from the
 * NetComponent's Retrofit and the view held by VendorCategoryListScreenModule. Callers go through
 * builder(), supply both the module and the NetComponent, then call build(). Construction wraps
 * the view provider in DoubleCheck once, so every presenter this component makes shares the same
 * view instance. Each inject call, by contrast, creates a fresh presenter.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataListNew;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CategoryFragmentSingleVendor;
import com.ralrarix.grocersvendor.fragment.CategoryFragmentSingleVendor_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerVendorCategoryListScreenComponent implements VendorCategoryListScreenComponent {
    /**
     * Set once by initialize during construction; DoubleCheck caches the first view the module
     * returns, so later get() calls hand back that same object.
     */
    private Provider<VendorCategoryListScreenContract.View> providesMainScreenContractViewProvider;
    private final DaggerVendorCategoryListScreenComponent vendorCategoryListScreenComponent = this;
    private final NetComponent netComponent;

    private DaggerVendorCategoryListScreenComponent(
            VendorCategoryListScreenModule vendorCategoryListScreenModuleParam, NetComponent netComponentParam) {
        this.netComponent = netComponentParam;
        initialize(vendorCategoryListScreenModuleParam, netComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter on every call with no caching; checkNotNullFromComponent throws if
     * netComponent.retrofit() returns null.
     */
    private VendorCategoryListScreenPresenter vendorCategoryListScreenPresenter() {
        return new VendorCategoryListScreenPresenter(
                Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
                providesMainScreenContractViewProvider.get());
    }

    private void initialize(
            final VendorCategoryListScreenModule vendorCategoryListScreenModuleParam,
            final NetComponent netComponentParam) {
        this.providesMainScreenContractViewProvider = DoubleCheck.provider(
                VendorCategoryListScreenModule_ProvidesMainScreenContractViewFactory.create(
                        vendorCategoryListScreenModuleParam));
    }

    @Override
    public void inject(CategoryFragmentSingleVendor categoryFragment) {
        injectCategoryFragmentSingleVendor(categoryFragment);
    }

    /**
     * Stores the presenter into the fragment through the members injector and returns the same
     * fragment it was given; inject discards that return value.
     */
    private CategoryFragmentSingleVendor injectCategoryFragmentSingleVendor(
            CategoryFragmentSingleVendor instance) {
        CategoryFragmentSingleVendor_MembersInjector.injectMainPresenter(
                instance, vendorCategoryListScreenPresenter());
        return instance;
    }

    public static final class Builder {
        private VendorCategoryListScreenModule vendorCategoryListScreenModule;

        private NetComponent netComponent;

        private Builder() {
        }

        public Builder vendorCategoryListScreenModule(
                VendorCategoryListScreenModule vendorCategoryListScreenModule) {
            this.vendorCategoryListScreenModule =
                    Preconditions.checkNotNull(vendorCategoryListScreenModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }

        /**
         * Both setters reject null at once through checkNotNull, and build throws if either setter
         * was never called, so a component can't exist without a view module and a network
         * dependency.
         */
        public VendorCategoryListScreenComponent build() {
            Preconditions.checkBuilderRequirement(
                    vendorCategoryListScreenModule, VendorCategoryListScreenModule.class);
            Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
            return new DaggerVendorCategoryListScreenComponent(
                    vendorCategoryListScreenModule, netComponent);
        }
    }
}
