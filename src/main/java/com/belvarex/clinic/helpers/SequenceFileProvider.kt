/*
 * FileProvider subclass for sequence images, plus its authority string, which is built from the
 * app's package name.
 */
package com.belvarex.clinic.helpers

import android.content.Context
import androidx.core.content.FileProvider

class SequenceFileProvider: FileProvider()

/**
 * For example, "com.example" gives "com.example.sequence_image_file_provider".
 */
val sequenceFileAuthority: (Context) -> String = { "${it.packageName}.sequence_image_file_provider" }
