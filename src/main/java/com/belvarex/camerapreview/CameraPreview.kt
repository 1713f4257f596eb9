/*
 * Shows a captured image at full width on a themed surface, with a row of two buttons centered
 * below it. Either button slot can be replaced by the caller. Both default slots render
 * ActionButton, which sends a fixed Action (Retake or Send) to the shared onAction callback.
 */
package com.belvarex.camerapreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvarex.theme.WWTheme

/**
 * The default slot lambdas capture onAction from this parameter list. A custom slot gets no
 * callback and must wire its own click handling.
 */
@Composable
fun CameraPreview(
    imagePainter: Painter,
    onAction: (Action) -> Unit,
    positiveAction: @Composable (modifier: Modifier) -> Unit = {
        ActionButton(
            text = stringResource(R.string.send),
            action = Action.Send,
            onClick = onAction,
            modifier = it
        )
    },
    negativeAction: @Composable (modifier: Modifier) -> Unit = {
        ActionButton(
            text = stringResource(id = R.string.retake),
            action = Action.Retake,
            onClick = onAction,
            modifier = it
        )
    }
) {
    Surface(color = WWTheme.wwColors.ww000) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription hides the image from accessibility services. FillWidth
            // scales the image to the screen width, and its height follows the image's aspect
            // ratio.
            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // This leaves a fixed 72dp gap between the bottom of the image and the button row.
            Spacer(modifier = Modifier.height(72.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The negative slot sits on the left and the positive slot on the right, 36dp
                // apart. Each slot receives an empty Modifier, so any sizing comes from the slot
                // itself.
                negativeAction(Modifier)
                Spacer(modifier = Modifier.width(36.dp))
                positiveAction(Modifier)
            }
        }
    }
}

/**
 * Binds one Action into the click handler, so a single shared callback can tell which button was
 * pressed.
 */
@Composable
private fun ActionButton(
    text: String,
    action: Action,
    onClick: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    TextButton(
        onClick = { onClick(action) },
        modifier = modifier
    ) {
        Text(
            text = text,
            color = WWTheme.wwColors.ww500
        )
    }
}
