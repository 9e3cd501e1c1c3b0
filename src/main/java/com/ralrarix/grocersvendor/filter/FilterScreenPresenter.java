/*
 * Loads the three lists a filter screen needs and returns them to the view as one result.
 * getFilter builds three Retrofit requests: brands for a category and branch, plus price and
 * discount lists. Each runs on the io scheduler and is observed on the Android main thread.
 * Observable.zip waits until each request has emitted once, then wraps the three into a
 * FilterResponse for showFilterResponse. If any request fails, zip drops the others and the view
 * gets showError with that error's message, which can be null.
 */
package com.ralrarix.grocersvendor.filter;

import com.ralrarix.grocersvendor.models.filtermodel.BrandResponse;
import com.ralrarix.grocersvendor.models.filtermodel.DiscountResponse;
import com.ralrarix.grocersvendor.models.filtermodel.PriceResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class FilterScreenPresenter implements FilterScreenContract.Presenter {
    public Retrofit retrofit;
    FilterScreenContract.View mView;

    @Inject
    public FilterScreenPresenter(Retrofit retrofit, FilterScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;

    }

    @Override
    public void getFilter(String category_id, final String branch_id) {

        // branch_id is sent in the form field named "vandor_id", as FilterService declares it.
        Observable<BrandResponse> brandResponse = retrofit.create(FilterService.class).doGetBrandList(category_id, branch_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());

        Observable<PriceResponse> priceResponse = retrofit.create(FilterService.class).doGetPriceList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());

        Observable<DiscountResponse> discountResponse = retrofit.create(FilterService.class).doGetDiscountList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());

        // Zip pairs emissions by index, so with single-response calls exactly one FilterResponse
        // is made. The argument order is price, discount, brand to match the Func3 types.
        Observable<FilterResponse> combine = Observable.zip(priceResponse, discountResponse, brandResponse, new Func3<PriceResponse, DiscountResponse, BrandResponse, FilterResponse>() {
            @Override
            public FilterResponse call(PriceResponse priceResponse, DiscountResponse discountResponse, BrandResponse brandResponse) {
                return new FilterResponse(priceResponse, discountResponse, brandResponse);
            }
        });
        combine.subscribe(new Observer<FilterResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(FilterResponse responseBase) {

                mView.showFilterResponse(responseBase);
            }
        });
    }

    /**
     * Holder for one combined result. As a non-static inner class it can only be created through a
     * presenter instance.
     */
    public class FilterResponse {
        public PriceResponse priceResponse;
        public DiscountResponse discountResponse;
        public BrandResponse brandResponse;

        public FilterResponse(PriceResponse priceResponse, DiscountResponse discountResponse, BrandResponse brandResponse) {
            this.priceResponse = priceResponse;
            this.discountResponse = discountResponse;
            this.brandResponse = brandResponse;
        }
    }

    /**
     * Paths are resolved against the base URL of the injected Retrofit instance.
     */
    public interface FilterService {
        @GET("discount_list")
        Observable<DiscountResponse> doGetDiscountList();


        @GET("price_list")
        Observable<PriceResponse> doGetPriceList();


        /**
         * Form-encoded POST: category_id and vandor_id go in the request body, not the URL.
         */
        @FormUrlEncoded
        @POST("vendor_brand_list")
        Observable<BrandResponse> doGetBrandList(@Field("category_id") String category_Id, @Field("vandor_id") String vendor_id);

    }
}
