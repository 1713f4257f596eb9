/*
 * Holds six fixed composable lambdas as object fields, so each is built once and callers share the
 * same instances. The first three draw white icons for discarding a photo, confirming it and
 * taking a picture. Each icon's content description is read through
 * `$InternalALPlugin`.getStringCompose with the resource id, the current composer and 0. The last
 * three are identical BoxScope lambdas that lay out an empty full-width box 200.dp tall.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Lens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.plateiq.R
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing88

/**
 * The detekt suppression covers the whole object. Every field is a val lambda with no captured
 * mutable state, so reading them in any order yields the same instances.
 */
@Suppress("detekt:MethodOverloading")
object ComposableSingletonsPlateIQCameraTabKt {
    // Shared composable lambdas used by PlateIQCameraTab
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = WWIcon.Tintable.closeCircle.iconRes),
            modifier = Modifier.size(Spacing44.dimen),
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_discard_photo_ada, currentComposer, 0),
            tint = Color.White,
        )
    }

    /**
     * Uses the same Spacing44 size and white tint as lambda1 so the discard and confirm icons
     * match. Only the check-circle painter and the confirm description differ.
     */
    internal val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = WWIcon.Tintable.checkCircle.iconRes),
            modifier = Modifier.size(Spacing44.dimen),
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_confirm_photo_ada, currentComposer, 0),
            tint = Color.White,
        )
    }

    /**
     * Modifier order matters here. The size is set first, then the 1.dp padding shrinks the area,
     * and the 1.dp white CircleShape border is drawn around that inset area. As a result the ring
     * sits 1.dp inside the outer Spacing88 bounds.
     */
    internal val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Sharp.Lens,
            modifier = Modifier.size(size = Spacing88.dimen)
                .padding(all = 1.dp)
                .border(
                    width = 1.dp,
                    color = Color.White,
                    shape = CircleShape,
                ),
            contentDescription = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_take_picture_content_description_ada, currentComposer, 0),
            tint = Color.White,
        )
    }

    /**
     * Lays out an empty box that fills the available width and is 200.dp tall, so it takes up
     * space without drawing anything.
     */
    val lambda4: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 200.dp),
        )
    }

    /**
     * Has the same layout as lambda4. Changing the height in one of these three lambdas leaves the
     * other two at 200.dp.
     */
    val lambda5: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 200.dp),
        )
    }

    /**
     * This is the third copy of the 200.dp box. Because the copies are separate fields, callers
     * pick one by name, and each must be edited on its own.
     */
    val lambda6: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 200.dp),
        )
    }
}
