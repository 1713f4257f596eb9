/*
 * Onboarding goal that holds one optional fitPoints value of any Number type.
 */
package com.belvarex.activity.onboarding.model

class ActivityGoal(val fitPoints: Number?)
