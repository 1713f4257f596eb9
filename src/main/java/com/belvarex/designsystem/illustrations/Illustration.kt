package com.belvarex.designsystem.illustrations

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import com.belvarex.uicomponents.semantics.setDrawableId

/**
 * Draws the given illustration untinted and tags it with its drawable id in the semantics tree.
 */
@Composable
fun Illustration(
    illustration: Illustrations,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // Color.Unspecified keeps the drawable's own colours instead of the Icon's default tint, and
    // the drawable id goes into semantics so tests can check which illustration is shown.
    Icon(
        painter = painterResource(id = illustration.res),
        contentDescription = contentDescription,
        tint = Color.Unspecified,
        modifier = modifier.semantics { setDrawableId(sem = this, id = illustration.res) },
    )
}
