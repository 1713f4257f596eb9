/*
 * Wraps a tracked entry that has been deleted, so the removed record travels with the result.
 */
package com.belvarex.food.details.food.presentation

data class Deleted(val deleted: Tracked)
