package com.ralrarix.grocersvendor.mvp.contactus;

import com.ralrarix.grocersvendor.models.register.ResponseBase;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ContactUsScreenContract {

    interface View {

        void showError(String errorMessage);

        void showContactUsReponse(ResponseBase responseBase);
       
    }

    interface Presenter {

       /**
        * Takes plain strings sent as form fields; contact_person goes out as "name" and
        * contact_person_no as "mobile".
        */
       void doContactUs(String contact_person, String contact_person_no, String email, String message, String vendor_id);
        
    }
}
