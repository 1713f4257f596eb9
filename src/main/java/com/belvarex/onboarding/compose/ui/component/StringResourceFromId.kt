/*
 * Looks up a string resource by its name at runtime and returns its text, or the name itself when
 * the app package has no such resource.
 */
package com.belvarex.onboarding.compose.ui.component

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.sydalio.android.`$InternalALPlugin`

@Composable
fun stringResourceFromName(name: String, context: Context = LocalContext.current): String
{
    var returnedResource = name
    // getIdentifier returns 0 when nothing matches, so "unknown_key" is returned unchanged.
    if (context.resources.getIdentifier(name, "string", context.packageName) > 0) {
        returnedResource = `$InternalALPlugin`.getStringCompose(context.resources.getIdentifier(name, "string",
            context.packageName))
    }

    return returnedResource
}
