/*
 * Holds optional activity goal settings under the "activity" key. The property is a var, so it can
 * be reassigned.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

@JsonClass(generateAdapter = true)
data class Settings(@Json(name = "activity") var activity: ActivityGoalSettings?)
