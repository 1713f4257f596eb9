/*
 * Reads an EditText's content with leading and trailing whitespace removed.
 */
package com.belvarex.rewards.common.extensions

import android.widget.EditText

fun EditText.asTrimmedString(): String = this.text.trim().toString()
