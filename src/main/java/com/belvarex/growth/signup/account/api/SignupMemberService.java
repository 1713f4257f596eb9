/*
 * Exposes the member profile endpoint. It builds an AutoValue-aware Gson, takes a Retrofit from
 * SignupRetrofitFactory's createWithAuthentication() on the API1_SVCS base URL, and forwards
 * getMemberProfile to the SignupMemberApi proxy.
 */
package com.belvarex.growth.signup.account.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belvarex.foundation.networking.util.Host;
import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory;
import com.belvarex.growth.signup.common.network.SignupRetrofitFactory;
import com.belvarex.growth.signup.payment.model.MemberProfile;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class SignupMemberService {

    /**
     * Assigned once in the constructor and not changed afterwards.
     */
    private SignupMemberApi api;

    public SignupMemberService(Context context) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create())
                .create();

        Retrofit retrofit = new SignupRetrofitFactory(context)
                .createWithAuthentication()
                .getRetrofit(Host.API1_SVCS.getBaseUrl(), GsonConverterFactory.create(gson));
        api = retrofit.create(SignupMemberApi.class);
    }

    /**
     * Returns the API Observable unchanged, with no caching or error mapping added here.
     */
    public Observable<MemberProfile> getMemberProfile() {
        return api.getMemberProfile();
    }
}
