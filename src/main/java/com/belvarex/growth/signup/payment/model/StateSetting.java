/*
 * Models a response whose data holds a list of states, each with an id, a display value and an
 * abbreviation. PaymentFragment shows each state's value in a picker and matches the state field's
 * text against those values.
 */
package com.belvarex.growth.signup.payment.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.belvarex.growth.signup.common.ApiResultWrapper;

import java.util.List;

public class StateSetting extends ApiResultWrapper {

    /**
     * No code here assigns this field, and data() returns it as it is, so callers get null if
     * nothing has set it.
     */
    private Data data;

    public Data data() {
        return data;
    }

    @AutoValue
    public abstract static class Data {

        public abstract List<State> states();

        @AutoValue
        public abstract static class State {

            public abstract String id();

            public abstract String value();

            public abstract String abbreviation();

            public static TypeAdapter<State> typeAdapter(Gson gson) {
                return new AutoValue_StateSetting_Data_State.GsonTypeAdapter(gson);
            }
        }

        public static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_StateSetting_Data.GsonTypeAdapter(gson);
        }
    }

}
