package com.belvarex.growth.signup.payment.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.growth.signup.common.ApiResultWrapper;

/**
 * The sign-up member profile service's answer (SignupMemberApi); its payload is held in data,
 * filled by Gson.
 */
public class MemberProfile extends ApiResultWrapper {

    @AutoValue
    public abstract static class Data {

        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_MemberProfile_Data.GsonTypeAdapter(gson);
        }
    }

    private Data data;

    public Data data() {
        return data;
    }
}
