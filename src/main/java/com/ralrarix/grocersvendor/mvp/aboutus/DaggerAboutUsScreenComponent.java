/*
 * Connects an AboutUsFragment to a new AboutUsScreenPresenter made from the NetComponent's
 * Retrofit and the module's view. builder() must receive both the module and the NetComponent
 * before build(), which throws if either is missing. Construction wraps the view provider in
 * DoubleCheck once, so all presenters share one view, while each inject call builds a new
 * presenter.
 */
package com.ralrarix.grocersvendor.mvp.aboutus;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.AboutUsFragment;
import com.ralrarix.grocersvendor.fragment.AboutUsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAboutUsScreenComponent implements AboutUsScreenComponent {
    private Provider<AboutUsScreenContract.View> providesMainScreenContractViewProvider;
    private final DaggerAboutUsScreenComponent aboutUsScreenComponent = this;
    private final NetComponent netComponent;

    private DaggerAboutUsScreenComponent(
            AboutUsScreenModule aboutUsScreenModuleParam, NetComponent netComponentParam) {
        this.netComponent = netComponentParam;
        initialize(aboutUsScreenModuleParam, netComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new presenter per call; checkNotNullFromComponent throws if netComponent.retrofit()
     * returns null.
     */
    private AboutUsScreenPresenter aboutUsScreenPresenter() {
        return new AboutUsScreenPresenter(
                Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
                providesMainScreenContractViewProvider.get());
    }

    private void initialize(
            final AboutUsScreenModule aboutUsScreenModuleParam, final NetComponent netComponentParam) {
        // DoubleCheck memoizes the first view, so the view is fetched from the module at most once
        // per component.
        this.providesMainScreenContractViewProvider = DoubleCheck.provider(
                AboutUsScreenModule_ProvidesMainScreenContractViewFactory.create(
                        aboutUsScreenModuleParam));
    }

    @Override
    public void inject(AboutUsFragment categoryFragment) {
        injectAboutUsFragment(categoryFragment);
    }

    /**
     * Assigns the presenter into the fragment's injected field and returns the same fragment;
     * inject discards that return value.
     */
    private AboutUsFragment injectAboutUsFragment(AboutUsFragment instance) {
        AboutUsFragment_MembersInjector.injectMainPresenter(instance, aboutUsScreenPresenter());
        return instance;
    }

    public static final class Builder {
        private AboutUsScreenModule aboutUsScreenModule;

        private NetComponent netComponent;

        private Builder() {
        }

        public Builder aboutUsScreenModule(AboutUsScreenModule aboutUsScreenModule) {
            this.aboutUsScreenModule = Preconditions.checkNotNull(aboutUsScreenModule);
            return this;
        }

        public Builder netComponent(NetComponent netComponent) {
            this.netComponent = Preconditions.checkNotNull(netComponent);
            return this;
        }

        /**
         * The setters throw on null immediately, and build throws if a setter was never called, so
         * both dependencies are guaranteed before construction.
         */
        public AboutUsScreenComponent build() {
            Preconditions.checkBuilderRequirement(aboutUsScreenModule, AboutUsScreenModule.class);
            Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
            return new DaggerAboutUsScreenComponent(aboutUsScreenModule, netComponent);
        }
    }
}
