/*
 * Posts a user's new country code and phone to the verify_mobile endpoint, adding
 * Constans.VENDOR_ID, and hands the reply to the view. The request runs on the IO scheduler and
 * its callbacks return on the main thread. A parsed ChangeMobileResponse goes to
 * showChangeMobileReponse, and a failure's message goes to showError.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile;

import com.ralrarix.grocersvendor.models.change_mobile.ChangeMobileResponse;
import com.ralrarix.grocersvendor.util.Constans;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeMobileScreenPresenter implements ChangeMobileScreenContract.Presenter {


    public Retrofit retrofit;

    ChangeMobileScreenContract.View mView;

    @Inject
    public ChangeMobileScreenPresenter(Retrofit retrofit, ChangeMobileScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void changeMobile(final String user_id, final String country_code, final String phone) {
        // Builds a new ChangeMobile proxy on each call; the arguments fill user_id, country_code
        // and phone in that order.
        retrofit.create(ChangeMobile.class).doChangeMobile(user_id, country_code, phone, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<ChangeMobileResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the message text reaches the view; for some throwables it is null.
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(ChangeMobileResponse responseBase) {
                mView.showChangeMobileReponse(responseBase);
            }
        });
    }

    /**
     * Retrofit interface whose single method is a URL-form-encoded POST relative to the injected
     * Retrofit's base URL.
     */
    public interface ChangeMobile {
        @FormUrlEncoded
        @POST("verify_mobile")
        Observable<ChangeMobileResponse> doChangeMobile(@Field("user_id") String userid, @Field("country_code") String code, @Field("phone") String phone, @Field("vendor_id") String vendor_id);
    }
}
