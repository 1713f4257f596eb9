/*
 * A coach's id, name and picture url, filled by Gson (img_url becomes imgUrl). It is Serializable,
 * so it can travel in intent extras.
 */
package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coach of a booking or an action plan.
 */
public class BookProvider implements Serializable {

    private String id;
    private String name;
    @SerializedName("img_url")
    private String imgUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
