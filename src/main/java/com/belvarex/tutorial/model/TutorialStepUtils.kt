@file:JvmName("TutorialStepKt")

package com.belvarex.tutorial.model

import android.content.Context

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.belvarex.functional.orEmpty
import com.belvarex.tutorial.R
import com.belvarex.tutorial.showcase.TutorialTarget

/**
 * A null resource id gives an empty text rather than failing.
 */
internal fun Context.getText(@StringRes resId: Int?): CharSequence =
  resId?.let { getText(it) }.orEmpty()

/**
 * Returns true if a touchable area the size of the Activity's root view is present.
 */
val Array<TutorialTarget>?.isContentEnabled: Boolean
  get() {
    // A null array counts as no content target, so the result is false.
    return this?.any {
      it.willBeTouchable && it.isSameTarget(CONTENT_TARGET_BUILDER.target, CONTENT_TARGET_BUILDER.shape)
    }
        ?: false
  }

/**
 * Targets the activity's root content view as a rectangle, covering the whole screen.
 */
internal val CONTENT_TARGET_BUILDER = TutorialTarget.Builder()
    .view(android.R.id.content)
    .rect()

internal fun defaultMask(context: Context): Int =
  ContextCompat.getColor(context, R.color.mask_default)

internal fun transparentMask(context: Context): Int =
  ContextCompat.getColor(context, R.color.mask_transparent)

/**
 * The default text function of a step: [Context.getText] in the (context, resource) form.
 */
@JvmName("getTextOf")
internal fun getText(context: Context, @StringRes resId: Int?): CharSequence = context.getText(resId)
