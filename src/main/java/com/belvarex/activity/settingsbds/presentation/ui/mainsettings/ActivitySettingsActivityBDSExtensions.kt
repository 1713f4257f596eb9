/*
 * Reads a typed Serializable extra, using the class-checked platform lookup on Android 13 and
 * later and a cast otherwise.
 */
package com.belvarex.activity.settingsbds.presentation.ui.mainsettings

import android.content.Intent
import android.os.Build
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
internal fun <T : Serializable> Intent.getSerializable(key: String, clazz: Class<T>): T? =
	when {
		Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getSerializableExtra(key, clazz)
		else -> getSerializableExtra(key) as? T?
	}
