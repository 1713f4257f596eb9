/*
 * Holds a removed tracked item's id; being private, it serves only equality, hashing and toString.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

data class RemovedTrackedItem(
    private val trackedItemId: String
)
