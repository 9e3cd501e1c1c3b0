/*
 * Posts the contact form to the contactus endpoint as URL-encoded fields and gives the reply to
 * the view. The request runs on the IO scheduler and its result arrives on the Android main
 * thread. A reply goes to showContactUsReponse and a failure to showError with the throwable's
 * message.
 */
package com.ralrarix.grocersvendor.mvp.contactus;

import com.ralrarix.grocersvendor.models.register.ResponseBase;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens to user actions from the UI , retrieves the data and updates the UI as required.
 */
public class ContactUsScreenPresenter implements ContactUsScreenContract.Presenter {

    /**
     * Supplied at construction; it decides the base URL for contactus and how the reply becomes a
     * ResponseBase.
     */
    public Retrofit retrofit;
    ContactUsScreenContract.View mView;

    @Inject
    public ContactUsScreenPresenter(Retrofit retrofit, ContactUsScreenContract.View view) {
        this.retrofit = retrofit;
        mView = view;
    }

    @Override
    public void doContactUs(String contact_person, String contact_person_no, String email, String message, String vendor_id) {
        // Arguments are passed in order, so contact_person becomes the name field and
        // contact_person_no the mobile field.
        retrofit.create(Services.class).doContactUs(contact_person, contact_person_no, email, message, vendor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBase>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, so the view may get a null error text.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        mView.showContactUsReponse(responseBase);
                    }
                });
    }


    public interface Services {

        @FormUrlEncoded
        @POST("contactus")
        Observable<ResponseBase> doContactUs(@Field("name") String name,
                                             @Field("mobile") String mobile,
                                             @Field("email") String email,
                                             @Field("message") String message,
                                             @Field("vendor_id") String vendor_id);
    }


}
