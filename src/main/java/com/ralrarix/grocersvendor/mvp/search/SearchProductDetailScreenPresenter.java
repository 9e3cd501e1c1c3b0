/*
 * Runs product-name searches against the product_search endpoint and passes the results or errors
 * to the search view. Both public methods build a Services proxy from the injected Retrofit and
 * post form fields with Constans.VENDOR_ID added. The HTTP work runs on the IO scheduler, and
 * results are reported on the Android main thread. The methods differ in how the searcher is
 * identified: one sends user_id together with device_id, the other sends device_id alone.
 */
package com.ralrarix.grocersvendor.mvp.search;

import com.ralrarix.grocersvendor.models.productlist.PoductListResponse;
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

public class SearchProductDetailScreenPresenter implements SearchProductDetailScreenContract.Presenter {
    public Retrofit retrofit;
    SearchProductDetailScreenContract.View mView;

    @Inject
    public SearchProductDetailScreenPresenter(Retrofit retrofit, SearchProductDetailScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void doSearchProductListUserIDWise(String product_name, String user_id, String branch_id, String device_id) {
        // Posts product_name, user_id, branch_id and device_id in the order
        // getProductNameListUserIDWise declares them. Every parameter is a String, so a swapped
        // argument would post its value under the wrong field name without any error.
        retrofit.create(Services.class).getProductNameListUserIDWise(product_name, user_id, branch_id, device_id, Constans.VENDOR_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(
                        Schedulers.io()
                )
                .subscribe(new Observer<PoductListResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network failures, non-success HTTP statuses and conversion errors all
                        // arrive here as a single message string, which may be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(PoductListResponse responseBase) {
                        // Delivered on the main thread with the whole parsed response. Handling an
                        // empty result is up to the view.
                        mView.showProductDetailsReponse(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void doSearchProductListDeviceIDWise(String product_name, String device_id, String userId, String branch_id) {
        // Posts product_name, device_id and branch_id, plus the vendor id, to the same
        // product_search path.
        retrofit.create(Services.class).getProductNameListDeviceIDWise(product_name, device_id, branch_id, Constans.VENDOR_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(
                        Schedulers.io()
                )
                .subscribe(new Observer<PoductListResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(PoductListResponse responseBase) {
                        mView.showProductDetailsReponse(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * Both endpoints post form-encoded bodies to product_search, and the two differ only in which
     * fields are present. Passing a null user_id to the first variant omits that field, which
     * gives the same field set as the second.
     */
    public interface Services {
        @FormUrlEncoded
        @POST("product_search")
        Observable<PoductListResponse> getProductNameListUserIDWise(
                @Field("product_name") String productName,
                @Field("user_id") String user_id,
                @Field("branch_id") String branchId,
                @Field("device_id") String deviceId,
                @Field("vendor_id") String vendor_id
        );

        @FormUrlEncoded
        @POST("product_search")
        Observable<PoductListResponse> getProductNameListDeviceIDWise(
                @Field("product_name") String productName,
                @Field("device_id") String deviceId,
                @Field("branch_id") String branchId,
                @Field("vendor_id") String vendor_id
        );
    }
}
