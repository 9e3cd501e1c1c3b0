/*
 * Wraps BranchScreenModule's view binding as a Dagger Factory. get() delegates to the static
 * proxy, which calls the module method and throws NullPointerException if it returns null, so a
 * null view shows up at the first lookup.
 */
package com.ralrarix.grocersvendor.mvp.getBranch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BranchScreenModule_ProvidesMainScreenContractViewFactory implements Factory<BranchScreenContract.View> {
  private final BranchScreenModule module;

  public BranchScreenModule_ProvidesMainScreenContractViewFactory(BranchScreenModule module) { 
    this.module = module;
  }

  @Override
  public BranchScreenContract.View get() {  
    return providesMainScreenContractView(module);
  }

  public static BranchScreenModule_ProvidesMainScreenContractViewFactory create(BranchScreenModule module) {  
    return new BranchScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link BranchScreenModule#providesMainScreenContractView()}. */
  public static BranchScreenContract.View providesMainScreenContractView(BranchScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());  
  }
}
