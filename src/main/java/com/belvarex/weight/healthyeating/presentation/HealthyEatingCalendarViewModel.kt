/*
 * Declares a calendar view model with no members beyond those BaseViewModel supplies.
 */
package com.belvarex.weight.healthyeating.presentation

import com.belvarex.weight.common.presentation.BaseViewModel

class HealthyEatingCalendarViewModel : BaseViewModel()
