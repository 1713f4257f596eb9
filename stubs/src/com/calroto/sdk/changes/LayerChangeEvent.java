// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): the changes one event carries.
package com.calroto.sdk.changes;

import java.util.List;

public class LayerChangeEvent {
    private final List<LayerChange> changes;

    public LayerChangeEvent(List<LayerChange> changes) {
        this.changes = changes;
    }

    public List<LayerChange> getChanges() {
        return changes;
    }
}
