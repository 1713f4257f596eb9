// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): one changed attribute of an object.
package com.calroto.sdk.changes;

import com.calroto.sdk.messaging.LayerObject;

public class LayerChange {
    private final LayerObject.Type objectType;
    private final String attributeName;

    public LayerChange(LayerObject.Type objectType, String attributeName) {
        this.objectType = objectType;
        this.attributeName = attributeName;
    }

    public LayerObject.Type getObjectType() {
        return objectType;
    }

    public String getAttributeName() {
        return attributeName;
    }
}
