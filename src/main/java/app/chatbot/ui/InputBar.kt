/*
 * Lays out the chat input row at the bottom of the caller's box: a round add button, a text field
 * that takes the remaining width, and a round audio button. Callers supply the text state and
 * every callback, and this composable only wires them to the children. The row's vertical
 * alignment lives in remembered state. The text field changes that state through
 * AlignmentToggleAction when it reports a height change, which moves the buttons between centred
 * and bottom-aligned.
 */
package app.chatbot.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.chatbot.focus.FocusRequestHandler
import chatbot.presentation.DismissKeyboardAction
import chatbot.presentation.DispatchActionLambda
import chatbot.presentation.DispatchIndexZeroLambda
import chatbot.presentation.FocusChangeLambda
import chatbot.presentation.FocusKeyboardLambda
import chatbot.presentation.SendMessageLambda
import chatbot.presentation.TextChangeLambda
import com.belvarex.designsystem.icons.WWIcon

@Composable
internal fun InputBar(
    modifier:              Modifier,
    textFieldValue:        TextFieldValue,
    isEmpty:               Boolean,
    changedFlags1:         Int,
    isImeVisible:          Boolean,
    isEnabled:             Boolean,
    imageUri:              Uri?,
    hasImage:              Boolean,
    onKeyboardDismiss:     DismissKeyboardAction,
    onImageOptionsClicked: FocusKeyboardLambda,
    onAudioTalkbackClicked:    DispatchActionLambda,
    onTextFieldValueChange:    TextChangeLambda,
    onTextFieldTrailingIconClicked:         SendMessageLambda,
    onTextFieldFocusChange:     FocusChangeLambda,
    onRemoveImage:         DispatchIndexZeroLambda
) {
    // BottomCenter keeps the row at the bottom of whatever area the caller's modifier gives the
    // box.
    Box (modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        // imePadding is added only when the keyboard is visible and isEnabled is false. Both
        // branches share the same 16dp side and bottom padding.
        val rowMod = if (isImeVisible && !isEnabled) {
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .imePadding()
                .fillMaxWidth()
        } else {
            Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
        }
        // This is remembered so the alignment survives recomposition. It starts centred, and in
        // this code only AlignmentToggleAction writes to it.
        val alignmentState = remember { mutableStateOf(Alignment.CenterVertically) }
        Row(modifier = rowMod, horizontalArrangement = Arrangement.Center, verticalAlignment = alignmentState.value) {
            // The shadow comes before clip and background, so the white fill is confined to the
            // circle while the shadow follows the same CircleShape.
            val addBtnMod = Modifier.size(48.dp).shadow(4.dp, CircleShape, clip = true).clip(CircleShape).background(Color.White)
            ChatIconButton(
                modifier         = addBtnMod,
                painter          = painterResource(WWIcon.Tintable.addPlus.iconRes),
                iconSize         = 24.dp,
                onClick          = onImageOptionsClicked
            )
            // weight(1f) gives the field all the width left after the two 48dp buttons and its own
            // 12dp side padding. composed builds the FocusRequestHandler for each element, using
            // onKeyboardDismiss.
            val tfModifier = Modifier.padding(horizontal = 12.dp).weight(1f).composed { FocusRequestHandler(onKeyboardDismiss) }
            // The field is enabled only when isEmpty is false, and its click callback is
            // NoOpAction. The height callback is remembered without keys, which works because
            // alignmentState is itself remembered and never replaced.
            chatAiTextField(
                modifier       = tfModifier,
                textFieldValue = textFieldValue,
                enabled        = !isEmpty,
                iconResId      = changedFlags1,
                imageUri          = imageUri,
                onValueChange  = onTextFieldValueChange,
                trailingIconOnClick = onTextFieldTrailingIconClicked,
                onFocusChanged = onTextFieldFocusChange,
                onTextFieldClicked = NoOpAction,
                onHeightChange = remember { AlignmentToggleAction(alignmentState) },
                onRemoveImage  = onRemoveImage
            )
            val audioBtnMod = Modifier.size(48.dp).shadow(4.dp, CircleShape, clip = true).clip(CircleShape).background(Color.White)
            // This is keyed on onAudioTalkbackClicked, so the click wrapper is rebuilt only when
            // the dispatch lambda changes.
            ChatIconButton(
                modifier         = audioBtnMod,
                painter          = painterResource(WWIcon.Tintable.audio.iconRes),
                iconSize         = 24.dp,
                onClick          = remember(onAudioTalkbackClicked) { AudioTalkbackClickAction(onAudioTalkbackClicked) }
            )
        }
    }
}
