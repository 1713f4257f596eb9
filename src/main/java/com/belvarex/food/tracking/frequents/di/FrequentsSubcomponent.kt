/*
 * Exposes a FrequentsViewModel to holders of this subcomponent.
 */
package com.belvarex.food.tracking.frequents.di

import com.belvarex.food.tracking.frequents.presentation.FrequentsViewModel

interface FrequentsSubcomponent {

    val frequentsViewModel: FrequentsViewModel
}
