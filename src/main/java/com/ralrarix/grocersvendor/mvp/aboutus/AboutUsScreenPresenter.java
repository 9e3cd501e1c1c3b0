/*
 * Requests the vendor's about-us content over Retrofit and reports it to the view. getAboutUs
 * posts vendor_id as a form field, runs the call on the io scheduler and switches to the main
 * thread. It then calls showAboutUsResponse for each response, or showError with the failure
 * message.
 */
package com.ralrarix.grocersvendor.mvp.aboutus;

import com.ralrarix.grocersvendor.models.about.AboutResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutUsScreenPresenter implements AboutUsScreenContract.Presenter{

    AboutUsScreenContract.View mView;
    public Retrofit retrofit;

    @Inject
    public AboutUsScreenPresenter(Retrofit retrofit, AboutUsScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getAboutUs(String vendor_id) {
        retrofit.create(CategoryService.class)
                .doAboutus(vendor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AboutResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Only getMessage() reaches the view, and it may be null; no other detail
                    // about the failure is passed on.
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(AboutResponse responseBase) {
                        mView.showAboutUsResponse(responseBase);
                    }
                });

    }

    public interface CategoryService {

        @FormUrlEncoded
        @POST("about_us")
        Observable<AboutResponse> doAboutus(@Field("vendor_id") String vendor_id);



    }
}
