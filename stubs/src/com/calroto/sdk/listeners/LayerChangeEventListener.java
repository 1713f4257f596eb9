// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): changes to the session's objects.
package com.calroto.sdk.listeners;

import com.calroto.sdk.changes.LayerChangeEvent;

public interface LayerChangeEventListener {
    void onChangeEvent(LayerChangeEvent event);
}
