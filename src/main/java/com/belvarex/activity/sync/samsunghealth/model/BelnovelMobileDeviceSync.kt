/*
 * Describes one device connection; Gson writes connectionType under the JSON key "type".
 */
package com.belvarex.activity.sync.samsunghealth.model

import com.google.gson.annotations.SerializedName

data class BelnovelMobileDeviceSync(val trackingType: String, val referrer: String, @SerializedName("type") val connectionType: String, val connectionDate: String)
