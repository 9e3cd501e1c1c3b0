/*
 * Wires FilterSlidingDialog to a FilterScreenPresenter. The presenter gets its Retrofit from a
 * NetComponent and its view from a FilterScreenModule. The Builder must receive both before
 * build(), which hands them to the constructor. initialize wraps the module's view factory in
 * DoubleCheck, so one view instance is made per component and reused. Each inject call creates a
 * new presenter from that shared view and the NetComponent's current retrofit().
 */
package com.ralrarix.grocersvendor.filter;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.FilterSlidingDialog;
import com.ralrarix.grocersvendor.fragment.FilterSlidingDialog_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFilterScreenComponent implements FilterScreenComponent {
  /**
   * Scoped provider: its first get() calls the module and later calls return the same view.
   */
  private Provider<FilterScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerFilterScreenComponent filterScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerFilterScreenComponent(FilterScreenModule filterScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(filterScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private FilterScreenPresenter filterScreenPresenter() {
    // checkNotNullFromComponent throws if the NetComponent returns a null Retrofit, so a bad
    // dependency fails at injection, not at the first request.
    return new FilterScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  /**
   * Must run from the constructor, before any inject call, or filterScreenPresenter would call
   * get() on a null provider.
   */
  private void initialize(final FilterScreenModule filterScreenModuleParam, final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(FilterScreenModule_ProvidesMainScreenContractViewFactory.create(filterScreenModuleParam));
  }

  @Override
  public void inject(FilterSlidingDialog filterSlidingDialog) {
    injectFilterSlidingDialog(filterSlidingDialog);
  }

  private FilterSlidingDialog injectFilterSlidingDialog(FilterSlidingDialog instance) {
    // Sets the dialog's presenter field; a second inject on the same dialog replaces it with a new
    // presenter.
    FilterSlidingDialog_MembersInjector.injectFilterScreenPresenter(instance, filterScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private FilterScreenModule filterScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder filterScreenModule(FilterScreenModule filterScreenModule) {
      // Null is rejected here with an exception, not held until build().
      this.filterScreenModule = Preconditions.checkNotNull(filterScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called, naming the missing class.
     */
    public FilterScreenComponent build() {
      Preconditions.checkBuilderRequirement(filterScreenModule, FilterScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerFilterScreenComponent(filterScreenModule, netComponent);
    }
  }
}
