/*
 * Serializable value object mapped by Gson. It holds a category name, an id read from the "_id"
 * JSON key, and a list of subcategory strings. equals and hashCode both go through ObjectsCompat
 * over all three fields, so they stay consistent with each other.
 */
package com.belvarex.food.foods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belvarex.foundation.util.ObjectsCompat;

import java.io.Serializable;
import java.util.List;

public class ContentCategory implements Serializable {
    /**
     * A fixed serial id keeps streams written earlier readable, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 8552477852603362778L;

    @Expose
    private String category;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    private List<String> subCategories;

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public List<String> getSubCategories() {
        return subCategories;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(getCategory(), getId(), getSubCategories());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentCategory)) return false;
        ContentCategory that = (ContentCategory) o;
        return ObjectsCompat.equals(getCategory(), that.getCategory()) &&
                ObjectsCompat.equals(getId(), that.getId()) &&
                ObjectsCompat.equals(getSubCategories(), that.getSubCategories());
    }

    public static class Builder {
        
    }
}
