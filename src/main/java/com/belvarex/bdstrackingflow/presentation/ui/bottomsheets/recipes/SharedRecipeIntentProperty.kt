/*
 * Property reference to State.sharedRecipeIntent, a nullable Intent, so get may return null. A
 * receiver that is not a State fails the cast.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.content.Intent
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import kotlin.jvm.internal.PropertyReference1Impl

internal object SharedRecipeIntentProperty :
    PropertyReference1Impl(
        State::class.java,
        "sharedRecipeIntent",
        "getSharedRecipeIntent()Landroid/content/Intent;",
        0,
    ) {
    override fun get(_this: Any?): Intent? = (_this as State).sharedRecipeIntent
}
