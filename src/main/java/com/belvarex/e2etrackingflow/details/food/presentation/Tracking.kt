/*
 * A single shared marker with no data, standing for tracking in progress.
 */
package com.belvarex.e2etrackingflow.details.food.presentation

object Tracking
