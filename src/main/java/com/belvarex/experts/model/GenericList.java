/*
 * Generic Gson page holding a list of objects of type T along with its MetaData.
 */
package com.belvarex.experts.model;

import java.util.List;

public class GenericList<T> {

    private MetaData meta;
    private List<T> objects;

    public MetaData getMeta() {
        return meta;
    }

    public List<T> getObjects() {
        return objects;
    }

}
