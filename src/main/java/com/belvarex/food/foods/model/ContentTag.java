/*
 * Serializable Gson-mapped value object that pairs a tag type with its list of tags. equals and
 * hashCode both run through ObjectsCompat over the same two fields, which keeps them consistent.
 */
package com.belvarex.food.foods.model;

import com.google.gson.annotations.Expose;
import com.belvarex.foundation.util.ObjectsCompat;

import java.io.Serializable;
import java.util.List;

public class ContentTag implements Serializable {
    /**
     * A fixed serial id keeps earlier serialized forms readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -3071920539085767489L;

    @Expose
    private List<String> tags;

    @Expose
    private String tagType;

    public List<String> getTags() {
        return tags;
    }

    public String getTagType() {
        return tagType;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(getTags(), getTagType());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentTag)) return false;
        ContentTag that = (ContentTag) o;
        return ObjectsCompat.equals(getTags(), that.getTags()) &&
                ObjectsCompat.equals(getTagType(), that.getTagType());
    }

    public static class Builder {
        
    }
}
