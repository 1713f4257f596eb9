/*
 * Fetches the onboarding tutorial list from the CMX host. The constructor builds the
 * OnboardingService client, and each call runs its request off the main thread.
 */
package com.belvarex.assessment.api;

import android.content.Context;

import com.belvarex.assessment.model.onboarding.OnboardingTutorials;
import com.belvarex.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.networking.util.Host;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnboardingApi {

  private OnboardingService onboardingService;

  public OnboardingApi(Context context) {
    onboardingService = new AuthRetrofitFactory(context).getRetrofit(Host.CMX.getUrl()).create(OnboardingService.class);
  }

  /**
   * The request runs on a new thread, and the subscriber receives the tutorials on the main
   * thread.
   */
  public void getAllTutorials(Subscriber<OnboardingTutorials> subscriber) {
    onboardingService.getAllTutorials()
                     .subscribeOn(Schedulers.newThread())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(subscriber);
  }

}
