/*
 * Fetches the vendor's category list for a branch and user and forwards it to the view.
 * getVenodrCategoryList creates a client for the nested CategoryService, posts the branch id, the
 * user id and the vendor id constant to vendor_category_list, subscribes on the IO scheduler and
 * observes on the Android main thread. A parsed VendorBrandResponse goes to
 * showVendorCategoryList; any error goes to showError with the throwable's message. The presenter
 * keeps no state besides its Retrofit and view.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataList;

import com.ralrarix.grocersvendor.models.VendorBrandList.VendorBrandResponse;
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

public class CategoryListScreenPresenter implements CategoryListScreenContract.Presenter {
    public Retrofit retrofit;
    CategoryListScreenContract.View mView;


    @Inject
    public CategoryListScreenPresenter(Retrofit retrofit, CategoryListScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;

    }

    @Override
    public void getVenodrCategoryList(String branch_id, String userId) {

        // Retrofit.create makes a new proxy for the interface on each call, and the subscription
        // is not kept, so the view callback fires whenever the request finishes.
        retrofit.create(CategoryService.class)
                .doVendorDataList(branch_id, userId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<VendorBrandResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the call or of parsing arrive here, and getMessage may be
                        // null.
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(VendorBrandResponse responseBase) {

                        mView.showVendorCategoryList(responseBase);
                    }
                });
    }

    public interface CategoryService {

        /**
         * Fields are sent in declared order as branch_id, user_id and vendor_id, with the
         * presenter's userId filling user_id.
         */
        @FormUrlEncoded
        @POST("vendor_category_list")
        Observable<VendorBrandResponse> doVendorDataList(@Field("branch_id") String branch_id,
                                                         @Field("user_id") String user_id,
                                                         @Field("vendor_id") String vendor_id);

    }

}
