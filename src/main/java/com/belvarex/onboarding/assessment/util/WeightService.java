package com.belvarex.onboarding.assessment.util;

import com.belvarex.weight.weightsettings.model.WeightSettings;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import rx.Observable;

/**
 * The member's weight settings on the CMX service ("~" is the signed-in member), as the profile's
 * weight settings use cases read and write them (RxJava 1).
 */
public interface WeightService {

  @GET("/api/v2/cmx/members/~/settings/weight")
  Observable<WeightSettings> getWeightSettings();

  @PUT("/api/v2/cmx/members/~/settings/weight")
  Observable<ResponseBody> setWeightSettings(@Body WeightSettings weightSettings);
}
