/*
 * Serializable Gson-mapped reference made of an id, an item type and a version. equals and
 * hashCode cover all three fields.
 */
package com.belvarex.food.foods.model;

import com.google.gson.annotations.Expose;
import com.belvarex.foundation.util.ObjectsCompat;

import java.io.Serializable;

public class Parent implements Serializable {
    /**
     * A fixed serial id keeps earlier serialized forms readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -5614835957433216291L;

    @Expose
    private String id;

    @Expose
    private String itemType;

    @Expose
    private String version;

    public String getId() {
        return id;
    }

    public String getItemType() {
        return itemType;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(getId(), getItemType(), getVersion());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Parent)) return false;
        // Because version is compared, the same id and type at two different versions are not
        // equal.
        Parent parent = (Parent) o;
        return ObjectsCompat.equals(getId(), parent.getId()) &&
                ObjectsCompat.equals(getItemType(), parent.getItemType()) &&
                ObjectsCompat.equals(getVersion(), parent.getVersion());
    }

    public static class Builder {
        
    }
}
