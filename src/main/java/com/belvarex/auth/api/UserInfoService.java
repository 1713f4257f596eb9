/*
 * Wraps the profile, settings, profile-version and weight-journal requests sent to the CHASSIS
 * host. Fetching the full profile also writes the user into the local user store, which the
 * analytics plugin reads. Methods that take a subscriber switch delivery to the main thread, while
 * most methods that return an Observable leave threading to the caller.
 */
package com.belvarex.auth.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.ProfileVersion;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.UserSettings;
import com.belvarex.auth.model.weight.Weight;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.auth.networking.model.UserUpdateResult;
import com.belvarex.foundation.networking.util.Host;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class UserInfoService {
    private final UserStore userStore;
    private final UserInfoApi api;

    public UserInfoService(Context context) {
        api = new AuthRetrofitFactory(context).getRetrofit(Host.CHASSIS.getUrl()).create(UserInfoApi.class);
        userStore = new UserStore(context);
    }

    public Observable<User> getFullUserProfile() {
        Observable<User> observable =
                api.getFullUserProfile().observeOn(AndroidSchedulers.mainThread()).share();

        // The internal subscriber shares the one request with callers and caches each received
        // user. Errors are only logged here, and callers still receive them.
        observable.subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e, null);
            }

            @Override
            public void onNext(User user) {
                userStore.writeUser(user);
            }
        });

        return observable;
    }

    public Observable<UserUpdateResult> updateUserProfile(User user) {
        // There is no observeOn here, so results arrive on whatever thread the API observable
        // uses.
        return api.updateUserProfile(user);
    }

    public void updateUserProfile(User user, @NonNull Subscriber<UserUpdateResult> subscriber) {
        api.updateUserProfile(user).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    public Observable<UserSettings> getUserSettings() {
        return api.getUserSettings();
    }

    public void createNewUserSettings(UserSettings userSettings,
            Subscriber<UserSettings> subscriber) {
        api.createNewUserSettings(userSettings).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Observable<ProfileVersion> getProfileVersion() {
        return api.getProfileVersion();
    }

    public Observable<Response<Void>> recordWeightEntry(Weight weight) {
        // The journal date is today's device date as eight digits, year then month then day;
        // Locale.US keeps the digits ASCII whatever the device language.
        SimpleDateFormat calDate = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String cDate = calDate.format(new Date());
        // The caller's weight object is changed to the HOME type before it is sent.
        weight.setType(Weight.Type.HOME);
        return api.recordWeightEntry(cDate, weight);
    }

    public void recordWeightEntry(Weight weight, @NonNull Subscriber<Response<Void>> subscriber) {
        SimpleDateFormat calDate = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String cDate = calDate.format(new Date());
        weight.setType(Weight.Type.HOME);
        // Unlike the Observable variant, the request starts here and results reach the subscriber
        // on the main thread.
        api.recordWeightEntry(cDate, weight).observeOn(
                AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
