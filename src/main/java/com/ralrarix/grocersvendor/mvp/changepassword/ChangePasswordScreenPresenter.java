/*
 * Posts the email, old password, new password and user id, plus the fixed vendor id, as form
 * fields to user_change_password through the injected Retrofit. It then passes the parsed
 * ResponseBase, or the failure message, to the view. The request runs on the IO scheduler, and
 * results arrive on the Android main thread so the view can update widgets.
 */
package com.ralrarix.grocersvendor.mvp.changepassword;

import com.ralrarix.grocersvendor.models.register.ResponseBase;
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

/**
 * Presenter of the change password screen.
 * The injected retrofit is used to make the network call,
 * whose result is passed to the view.
 */

public class ChangePasswordScreenPresenter implements ChangePasswordScreenContract.Presenter {

	public Retrofit retrofit;
	ChangePasswordScreenContract.View mView;

	@Inject
	public ChangePasswordScreenPresenter(Retrofit retrofit, ChangePasswordScreenContract.View view) {
		this.retrofit = retrofit;
		this.mView = view;
	}

	/**
	 * Retrofit builds a new proxy for this interface on every getChangePasswordList call.
	 */
	public interface ChangePasswordService {
		@FormUrlEncoded
		@POST("user_change_password")
		Observable<ResponseBase> doGetChangePasswordDetails(
				@Field("email") String email,
				@Field("old_password") String oldPasword,
				@Field("new_password") String newPassword,
				@Field("user_id") String user_id,
				@Field("vendor_id") String vendor_id);

	}

	@Override
	public void getChangePasswordList(String email, String strOldPass, String strNewPass, String userId) {
		// Adds Constans.VENDOR_ID as the last field; the caller never supplies it.
		retrofit.create(ChangePasswordService.class)
				.doGetChangePasswordDetails(email, strOldPass, strNewPass, userId, Constans.VENDOR_ID)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.unsubscribeOn(Schedulers.io())
				.subscribe(new Observer<ResponseBase>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Failures skip onNext. getMessage() can be null, so the view must accept
						// a null message.
						mView.showError(e.getMessage());
					}

					@Override
					public void onNext(ResponseBase responseBase) {
						mView.showChangePasswordReponse(responseBase);
					}
				});
	}
}
