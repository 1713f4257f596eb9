/*
 * Exposes one injection hook that fills a TrackingActivity's fields.
 */
package com.belvarex.food.tracking.di

import com.belvarex.food.tracking.TrackingActivity

interface TrackingSubComponent {
    fun inject(activity: TrackingActivity)
}
