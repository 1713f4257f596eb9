/*
 * Draws the chat input as a rounded, outlined column. An optional image preview with a remove
 * button sits above a BasicTextField. Text edits, focus changes, presses, image removal and
 * text-layout results all leave through the supplied callbacks, adapted by small wrapper objects.
 * One remembered edgeRadius state is read by the outline and background and is also handed to the
 * layout handler and decoration box. As a result, the corner shape they show stays the same. The
 * caller owns the text value and the image URI; this function keeps only focus, press and corner
 * state.
 */
package app.chatbot.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.legacy.BalanceColors
import chatbot.presentation.DispatchIndexZeroLambda
import chatbot.presentation.FocusChangeLambda
import chatbot.presentation.SendMessageLambda
import chatbot.presentation.TextChangeLambda

@Composable
internal fun RowScope.chatAiTextField(
    modifier: Modifier,
    textFieldValue: TextFieldValue,
    enabled: Boolean,
    iconResId: Int,
    imageUri: Uri?,
    onValueChange: TextChangeLambda,
    trailingIconOnClick: SendMessageLambda,
    onFocusChanged: FocusChangeLambda,
    onTextFieldClicked: NoOpAction,
    onHeightChange: (AlignmentOption) -> Unit,
    onRemoveImage: DispatchIndexZeroLambda
) {

    // An attached image raises the text area's height cap by 10dp, from 144dp to 154dp.
    val maxHeight = if (imageUri != null) 154.dp else 144.dp
    // This runs during composition, so the callback gets INCREASE on every recomposition while an
    // image is attached, not just once; the handler must accept repeats.
    if (imageUri != null) {
        onHeightChange.invoke(AlignmentOption.INCREASE)
    }
    // Remembered so the same requester stays attached to the text field across recompositions.
    val focusRequester = remember {
        FocusRequester()
    }
    // Holds the last focus state seen and is passed to FocusChangeHandler together with the
    // caller's callback.
    val haveFocus = remember {
        mutableStateOf<FocusState?>(null)
    }
    // Built here but applied to the inner BasicTextField, so the focus hooks and the 48–144/154dp
    // height range govern only the text area, not the preview row.
    val modifierToApply = Modifier
        .focusRequester(focusRequester = focusRequester)
        .onFocusChanged(remember(onFocusChanged) { FocusChangeHandler(onFocusChanged, haveFocus) })
        .fillMaxWidth()
        .heightIn(min = 48.dp, max = maxHeight)


    // The text field and the decoration box share this source, so both see the same press state.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // A press on the field is read from the shared interaction source, so the click callback fires
    // once when a press begins.
    val isPressed: Boolean = interactionSource.collectIsPressedAsState().value
    LaunchedEffect(isPressed) {
        if (isPressed) onTextFieldClicked.invoke()
    }
    // Corner radius of the field's outline; smaller while an image preview is shown
    val edgeRadius = remember {
        // Starts at 48dp, equal to the minimum height, so the empty outline is a full pill.
        mutableStateOf(48.dp)
    }

    // A 74dp square thumbnail with rounded corners, pushed 6dp down inside its 92x84dp box.
    val imageModifier = Modifier
        .padding(top = 6.dp)
        .size(74.dp)
        .clip(RoundedCornerShape(16.dp))

    // Caps the whole input, preview included, at 200dp; the border and background use the same
    // edgeRadius so their corners always match.
    Column(
        modifier = modifier
            .heightIn(min = 48.dp, max = 200.dp)
            .border(
                width = 1.dp,
                color = BalanceColors.Tints.blurple300,
                shape = RoundedCornerShape(edgeRadius.value)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(edgeRadius.value)
            )
    ) {
        if (imageUri != null) {
            // Tightens the corners to 24dp while a preview is shown; the write happens during
            // composition, and this function never sets the value back to 48dp itself.
            edgeRadius.value = 24.dp
            Row(
                modifier = Modifier
                    .padding(top = 8.dp, start = 8.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The image is centred at the top of this fixed box, and the following full-width
                // row overlays it so the close button lands at the top end corner.
                Box(
                    modifier = Modifier
                        .height(84.dp)
                        .width(92.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    AsyncImage(
                        imageUri,
                        contentDescription = null,
                        modifier = imageModifier,
                        contentScale = ContentScale.Crop
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Passing onRemoveImage directly means a tap removes the image without any
                        // local state change here.
                        IconButton(
                            onClick = onRemoveImage,
                            modifier = Modifier
                                .clip(CircleShape)
                                .border(
                                    width = 1.dp,
                                    color = BalanceColors.Tints.blurple700,
                                    shape = CircleShape
                                )
                                .size(24.dp)
                                .background(Color.White),
                            content = AudioTalkbackComposables.closeIconLambda
                        )
                    }

                }
            }
        }
        // The layout handler is created anew each composition with the current image URI, so it
        // sees whether a preview is present when it reports height changes or adjusts edgeRadius.
        // The decoration box is likewise rebuilt each time and wraps innerTextField with the
        // trailing icon and the shared press state.
        BasicTextField(
            value = textFieldValue,
            textStyle = WWTheme.legacyTypography.body1,
            onValueChange = remember(onValueChange) {
                // Remembered against onValueChange, so a new wrapper is made only when the caller
                // passes a different callback.
                ValueChangeLambda(onValueChange)
            },
            modifier = modifierToApply,
            enabled = enabled,
            onTextLayout = MessageHeightAdjuster(imageUri, onHeightChange, edgeRadius),
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                DecorationBoxContent(
                    textFieldValue, interactionSource,
                    trailingIconOnClick, enabled,
                    iconResId, edgeRadius
                ).invoke(innerTextField)
            }
        )
    }

}
