/*
 * Gson model of configuration data: coach_attributes is a two-level string map, with an outer key
 * leading to an inner key-value map, alongside the SessionStates read from session_states.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Config {

    @SerializedName("coach_attributes")
    private HashMap<String, HashMap<String, String>> coachAttributes;
    @SerializedName("session_states")
    private SessionStates sessionStates;

    public HashMap<String, HashMap<String, String>> getCoachAttributes() {
        return coachAttributes;
    }

    public SessionStates getSessionStates() {
        return sessionStates;
    }
}
