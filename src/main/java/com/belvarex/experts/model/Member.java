/*
 * Serializable member model that exposes only the first name, which Gson reads from the JSON field
 * first_name.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Member implements Serializable {

    @SerializedName("first_name")
    private String firstName;

    public String getFirstName() {
        return firstName;
    }
}
