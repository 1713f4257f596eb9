/*
 * Hands a weight item and its list position to a handler.
 */
package com.belvarex.weight.weightlog;

import com.belvarex.weight.common.service.model.CmxWeightItem;

public interface WeightClickedCallback {
    void addOrUpdateWeightEntry(CmxWeightItem weightItem, int position);
}
