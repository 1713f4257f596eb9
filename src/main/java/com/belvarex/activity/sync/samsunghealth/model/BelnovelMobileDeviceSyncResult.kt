/*
 * Reads the nullable JSON "type" field into connectionType through Gson.
 */
package com.belvarex.activity.sync.samsunghealth.model

import com.google.gson.annotations.SerializedName

data class BelnovelMobileDeviceSyncResult(@SerializedName("type") val connectionType: String?)
