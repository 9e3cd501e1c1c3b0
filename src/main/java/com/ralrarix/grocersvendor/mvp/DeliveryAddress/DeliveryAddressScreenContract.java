/*
 * Pairs the delivery-address presenter calls with the View callbacks that receive their results:
 * listing, deleting and setting the default address each answer through their own View method. In
 * DeliveryAddressScreenPresenter, failures from all three calls go to the shared
 * showDeliveryAddressListError.
 */
package com.ralrarix.grocersvendor.mvp.DeliveryAddress;

import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.defaultaddress.ChangeAddressResponse;

public interface DeliveryAddressScreenContract {
    interface Presenter {

       public void getDeliveryAddressList(String id);
       public void deleteAdress(String userId,String id);
       public void changeAddress(String userId,String id);

    }

    interface View {


       public void showDeliveryAddressListReponse(AddressResponse addressResponse);
       public void showDeliveryAddressListError(String error);
       public void deleteAddress(AddressResponse addressResponse);
       public void changeAdressResponse(ChangeAddressResponse changeAddressResponse);

    }
}
