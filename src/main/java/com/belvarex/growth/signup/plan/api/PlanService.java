package com.belvarex.growth.signup.plan.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;
import com.belvarex.growth.signup.common.network.SignupRetrofitFactory;
import com.belvarex.growth.signup.plan.model.Plan;

import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * The sign-up plans of a channel, sponsor, promotion and unique id (GetPlanData), on the host and
 * with the Gson setup of the other sign-up services.
 */
public class PlanService {

    private final PlanApi api;

    public PlanService(Context context) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create();
        api = new SignupRetrofitFactory(context).create()
                .getRetrofit(Host.API1_SVCS.getBaseUrl(), GsonConverterFactory.create(gson))
                .create(PlanApi.class);
    }

    public Observable<Plan> getPlan(int channelId, int sponsorId, int promotionId, int uniqueId) {
        return api.get(channelId, sponsorId, promotionId, uniqueId);
    }
}
