/*
 * Lets a component, such as a merge adapter's sub-adapter, receive the MultiAddManager for its
 * items.
 */
package com.belvarex.foundation.ui.adapter.multiadd;

import com.belvarex.foundation.manager.MultiAddManager;

public interface MultiAdd<T> {

    void setMultiAddManager(MultiAddManager<T> multiAddManager);
}
