/*
 * Single-method listener that receives an AddOrUpdateWeightEntry for each add or update.
 */
package com.belvarex.journey.callbacks;

public interface AddOrUpdateWeightEntryCallback {

    void addOrUpdateWeightEntry(AddOrUpdateWeightEntry addOrUpdateWeightEntry);
}
