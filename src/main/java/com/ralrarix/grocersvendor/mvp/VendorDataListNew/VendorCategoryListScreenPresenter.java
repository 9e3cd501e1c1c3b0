/*
 * Sends vendor category and promotion requests over Retrofit and hands each result or error
 * message to the view. Both calls follow the same path: they build a service from the shared
 * Retrofit and run the request on the io scheduler. Callbacks arrive on the Android main thread,
 * and each emitted response or failure calls one view method.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataListNew;

import com.ralrarix.grocersvendor.models.VendorBrandList.VendorBrandResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;
import com.ralrarix.grocersvendor.mvp.homefragment.CategoryScreenPresenter;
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

public class VendorCategoryListScreenPresenter implements VendorCategoryListScreenContract.Presenter{

    VendorCategoryListScreenContract.View mView;
    public Retrofit retrofit;

    @Inject
    public VendorCategoryListScreenPresenter(Retrofit retrofit, VendorCategoryListScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * Posts id as branch_id and userId as user_id, while vendor_id always comes from
     * Constans.VENDOR_ID rather than from a parameter. onNext passes each response to
     * showVendorCategoryList; onError passes only the throwable's message, which can be null.
     */
    @Override
    public void getVendorCategoryList(String id, String userId) {

        // retrofit.create builds a new service proxy on every call; observeOn moves the callbacks
        // to the main thread so the view can update UI from them.
        retrofit.create(CategoryService.class)
                .doVendorCategoryList(id,userId,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<VendorBrandResponse>() {
                    // Nothing happens on completion, because each response is already handled in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(VendorBrandResponse responseBase) {
                        mView.showVendorCategoryList(responseBase);
                    }
                });
    }

    /**
     * Reuses the promotion service interface declared on CategoryScreenPresenter, passing userId,
     * deviceId, flag and vendorId in that order. Responses go to showPromotionReponse and failures
     * to showPromotionError with the exception message.
     */
    @Override
    public void getPromotionList(String id, String userId, String deviceId, String flag, String vendorId) {
        retrofit.create(CategoryScreenPresenter.CategoryService.class)
                .doGetPromotionList(userId,deviceId,flag,vendorId)
                .subscribeOn(Schedulers.io())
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

        /**
         * Form-encoded POST to the vendor_category_list path relative to the Retrofit base URL,
         * sending the three values as the branch_id, user_id and vendor_id fields.
         */
        @FormUrlEncoded
        @POST("vendor_category_list")
        Observable<VendorBrandResponse> doVendorCategoryList(@Field("branch_id") String to_id,
                                                       @Field("user_id") String from_id,@Field("vendor_id") String vendor_id);



    }
}
