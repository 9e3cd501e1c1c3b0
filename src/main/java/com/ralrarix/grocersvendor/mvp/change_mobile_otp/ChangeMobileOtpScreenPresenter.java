/*
 * Sends the change mobile OTP screen's two form-encoded POST requests through the injected
 * Retrofit and hands each outcome back to the view given at construction, which both callbacks
 * share. changeMobileOtp posts the entered code and number to verify_mobile_verification_code, and
 * changeMobile reuses the request interface declared by ChangeMobileScreenPresenter. Both add the
 * fixed vendor id, run the request on the IO scheduler and deliver results on the Android main
 * thread.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile_otp;

import com.ralrarix.grocersvendor.models.change_mobile.ChangeMobileResponse;
import com.ralrarix.grocersvendor.models.login.LoginResponseList;
import com.ralrarix.grocersvendor.mvp.change_mobile.ChangeMobileScreenPresenter;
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
 * Presenter of the change mobile OTP screen.
 * The injected retrofit is used to make the network calls,
 * whose results are passed to the view.
 */

public class ChangeMobileOtpScreenPresenter implements ChangeMobileOtpScreenContract.Presenter {

	public Retrofit retrofit;
	ChangeMobileOtpScreenContract.View mView;

	@Inject
	public ChangeMobileOtpScreenPresenter(Retrofit retrofit, ChangeMobileOtpScreenContract.View view) {
		this.retrofit = retrofit;
		this.mView = view;

	}

	/**
	 * Retrofit builds a new proxy for this interface on each changeMobileOtp call. Each parameter
	 * becomes one form field with the name given in its annotation.
	 */
	public interface ChangeMobile {
		@FormUrlEncoded
		@POST("verify_mobile_verification_code")
		Observable<LoginResponseList> doChangeMobileOtp(
				@Field("user_id") String user_id,
				@Field("country_code") String countryCode,
				@Field("phone") String phone,
				@Field("otp") String otp,
				@Field("device_id") String device_id,
				@Field("vendor_id") String vendor_id
		);

	}

	@Override
	public void changeMobileOtp(String user_id, String countryCode, String phone, String otp, String device_id) {
		// The vendor id always comes from Constans.VENDOR_ID, not from the view. subscribeOn moves
		// the request off the caller's thread, and observeOn makes the Observer below run on the
		// main thread, where the view may update widgets.
		retrofit.create(ChangeMobile.class)
				.doChangeMobileOtp(user_id, countryCode, phone, otp, device_id, Constans.VENDOR_ID)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.unsubscribeOn(Schedulers.io())
				.subscribe(new Observer<LoginResponseList>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Failures arrive here instead of onNext. getMessage() may be null, so
						// showError can receive null.
						mView.showError(e.getMessage());
					}

					@Override
					public void onNext(LoginResponseList responseBase) {
						mView.showVerifyOtpResponse(responseBase);
					}
				});
	}

	@Override
	public void changeMobile(String user_id, String countryCode, String phone) {
		// Follows the same threading and error path as changeMobileOtp, but uses the request
		// interface from ChangeMobileScreenPresenter.
		retrofit.create(ChangeMobileScreenPresenter.ChangeMobile.class)
				.doChangeMobile(user_id, countryCode, phone, Constans.VENDOR_ID)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.unsubscribeOn(Schedulers.io())
				.subscribe(new Observer<ChangeMobileResponse>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mView.showError(e.getMessage());
					}

					@Override
					public void onNext(ChangeMobileResponse responseBase) {
						mView.showChangeMobileReponse(responseBase);
					}
				});
	}
}
