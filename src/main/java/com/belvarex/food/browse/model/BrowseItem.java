/*
 * Key, value and BrowseItemType triple used as a browse entry. Equality and hashing cover all
 * three fields and allow nulls, while sorting looks only at the value's string form.
 */
package com.belvarex.food.browse.model;

import androidx.annotation.NonNull;

public class BrowseItem implements Comparable {

    private String key;
    private Object value;
    private BrowseItemType browseItemType;

    public BrowseItem(String key, Object value, BrowseItemType browseItemType) {
        this.key = key;
        this.value = value;
        this.browseItemType = browseItemType;
    }

    public String getKey() {
        return key;
    }

    /**
     * Changing the key changes equals and hashCode, so an item held in a hash-based set or used as
     * a map key must not have its key changed.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public BrowseItemType getBrowseItemType() {
        return browseItemType;
    }


    @Override
    public String toString() {
        return "BrowseItem{" +
                "key='" + key + '\'' +
                ", value=" + value +
                ", browseItemType=" + browseItemType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BrowseItem)) {
            return false;
        }

        BrowseItem that = (BrowseItem) o;

        if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
            return false;
        }
        if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
            return false;
        }
        return getBrowseItemType() == that.getBrowseItemType();

    }

    @Override
    public int hashCode() {
        int result = getKey() != null ? getKey().hashCode() : 0;
        result = 31 * result + (getValue() != null ? getValue().hashCode() : 0);
        result = 31 * result + (getBrowseItemType() != null ? getBrowseItemType().hashCode() : 0);
        return result;
    }

    /**
     * Compares value().toString() lexicographically, so values 10 and 9 sort as "10" before "9". A
     * non-BrowseItem argument compares as 0. Equal order here does not mean equals, since key and
     * type are ignored.
     */
    @Override
    public int compareTo(@NonNull Object another) {

        if (another instanceof BrowseItem) {
            BrowseItem castAnother = (BrowseItem) another;

            return this.getValue().toString().compareTo(castAnother.getValue().toString());
        } else {
            return 0;
        }
    }


}
