/*
 * Pairs a weight item with an int edit-action code, handed as one object to
 * AddOrUpdateWeightEntryCallback.
 */
package com.belvarex.journey.callbacks;

import com.belvarex.journey.cmx.model.CmxWeightItem;

public class AddOrUpdateWeightEntry {

    public CmxWeightItem cmxWeightItem;
    public int editAction;

    public AddOrUpdateWeightEntry(CmxWeightItem cmxWeightItem, int editAction) {
        this.cmxWeightItem = cmxWeightItem;
        this.editAction = editAction;
    }
}
