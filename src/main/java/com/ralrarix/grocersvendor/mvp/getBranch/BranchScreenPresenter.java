/*
 * Fetches branch data and hands it to the view. getBranch creates a Retrofit client for the nested
 * CategoryService and posts to check_branch with no body. The call runs on the IO scheduler and
 * its result is delivered on the Android main thread, where the view callbacks can touch the UI.
 */
package com.ralrarix.grocersvendor.mvp.getBranch;

import com.ralrarix.grocersvendor.models.branch.BranchResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BranchScreenPresenter implements BranchScreenContract.Presenter {

    public Retrofit retrofit;
    BranchScreenContract.View mView;


    @Inject
    public BranchScreenPresenter(Retrofit retrofit, BranchScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getBranch() {
        // A fresh service proxy is created from the shared Retrofit instance on each call.
        CategoryService categoryService = retrofit.create(CategoryService.class);
        categoryService.doBranch(  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<BranchResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the view, and it may be null for
                        // some exceptions.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BranchResponse responseBase) {


                        mView.showBranchResponse(responseBase);
                    }
                });
    }

    public interface CategoryService {

     /**
      * POST with no parameters, resolved against the Retrofit base URL; the body is converted to
      * BranchResponse by the converter that Retrofit instance was built with.
      */
     @POST("check_branch")
        Observable<BranchResponse> doBranch(  );

    }
}
