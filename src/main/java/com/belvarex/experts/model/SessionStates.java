/*
 * Maps each completion-state group name to a list of state names, and answers whether a given
 * state belongs to the upcoming group.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class SessionStates {

        @SerializedName(value = "completion_states")
        private HashMap<String, List<String>> completionStates;

        public boolean isUpcomingState(String state) {
            boolean found = false;
            // An absent or empty upcoming group yields false; completionStates itself must be
            // non-null, or the containsKey call throws.
            if (completionStates.containsKey("upcoming") && !completionStates.get("upcoming").isEmpty()) {
                found = completionStates.get("upcoming").contains(state);
            }
            return found;
        }

}
