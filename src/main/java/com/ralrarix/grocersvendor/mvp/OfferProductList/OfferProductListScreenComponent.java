package com.ralrarix.grocersvendor.mvp.OfferProductList;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.OfferProductList;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

/**
 * This component is responsible of injecting dependencies into the OfferProductList fragment
 */

@CustomScope
@Component(dependencies = NetComponent.class, modules = OfferProductListScreenModule.class)
public interface OfferProductListScreenComponent {

    /**
     * Injects the View given to OfferProductListScreenModule, which need not be this fragment.
     */
    void inject(OfferProductList offerProductList);

}
