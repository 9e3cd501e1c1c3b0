/*
 * Sends the vendor-list and promotion-list requests to the server as form-encoded POSTs through
 * Retrofit and passes each result to the injected view. Each call builds a service proxy from the
 * shared Retrofit instance. The request runs on the I/O scheduler, and its outcome is delivered on
 * the Android main thread, so the view can update widgets directly. Success goes to
 * showCategoryReponse or showPromotionReponse. Failure goes to showError or showPromotionError
 * with the exception message.
 */
package com.ralrarix.grocersvendor.mvp.homefragment;

import com.ralrarix.grocersvendor.models.VendorList.VendorListResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryScreenPresenter implements CategoryScreenContract.Presenter {
    public Retrofit retrofit;
    CategoryScreenContract.View mView;

    @Inject
    public CategoryScreenPresenter(Retrofit retrofit, CategoryScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getVendorList(String latitude, String logitude, String userId, String vendorId) {
        // A new proxy is created on every call, and the relative path vendor_list resolves against
        // the base URL of the Retrofit instance.
        CategoryService service = retrofit.create(CategoryService.class);
        Observable<VendorListResponse> response = service.doVendorList(latitude, logitude, userId, vendorId);
        // The network work runs on the I/O pool and the results are posted to the main thread.
        // Without observeOn, the view callbacks would run off the UI thread.
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<VendorListResponse>() {
                    // Completion needs no action because the response has already been handed over
                    // in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so showError must accept a null
                        // message.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(VendorListResponse responseBase) {
                        mView.showCategoryReponse(responseBase);
                    }
                });
    }

    @Override
    public void getPromotionList(String userId, String languageId, String flagValue, String VendorId) {
        CategoryService service = retrofit.create(CategoryService.class);
        // The second argument, languageId, goes out as the device_id form field, as mapped in the
        // service interface below.
        Observable<PromotionResponse> response = service.doGetPromotionList(userId, languageId, flagValue, VendorId);
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PromotionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showPromotionError(e.getMessage());
                    }

                    @Override
                    public void onNext(PromotionResponse responseBase) {
                        mView.showPromotionReponse(responseBase);
                    }
                });
    }

    public interface CategoryService {
        @FormUrlEncoded
        @POST("vendor_list")
        Observable<VendorListResponse> doVendorList(@Field("latitude") String latitude, @Field("longitude") String longitude,
                                                 @Field("user_id") String userId, @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("banner_promotion_list")
        Observable<PromotionResponse> doGetPromotionList(@Field("user_id") String userId, @Field("device_id") String deviceId,
                                                              @Field("flag") String flag, @Field("vendor_id") String VendorId);
    }
}
