/*
 * Wraps a single user id string that the constructor sets.
 */
package com.belvarex.experts.model;

public class ExcludedCoach {
    String id;

    public ExcludedCoach(String sUserID) {
        id = sUserID;
    }

    public String getId() {
        return id;
    }

}
