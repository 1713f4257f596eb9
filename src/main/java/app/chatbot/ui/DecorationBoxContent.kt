/*
 * Supplies the decoration for a basic text field as a composable function object. Given the inner
 * text field slot, it wraps that slot in the Material outlined decoration box with a placeholder,
 * a send icon button as the trailing icon and a borderless rounded container. The captured
 * TextFieldValue reaches the box only through its text. One interaction source is shared by the
 * box and the container, so their focus and press styling stay in step.
 */
package app.chatbot.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import chatbot.presentation.SendMessageLambda
import com.belvarex.theme.colors.legacy.BalanceColors

/**
 * Because it implements the composable function type, an instance can be passed wherever a
 * decorationBox lambda is expected. Every constructor value is fixed per instance except
 * radiusState, whose current value is read on each composition, so changing it reshapes the
 * corners.
 */
class DecorationBoxContent(
    private val value: TextFieldValue,
    private val interactionSource: MutableInteractionSource,
    private val action: SendMessageLambda,
    private val enabled: Boolean,
    private val iconResId: Int,
    private val radiusState: MutableState<Dp>
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable (() -> Unit)) {
        // The box is always enabled and never in an error state. The enabled flag controls only
        // whether the trailing button accepts clicks, and a click calls action with no arguments.
        OutlinedTextFieldDefaults.DecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = false,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            isError = false,
            placeholder = ChatAiTextFieldSingletons.placeholder,
            trailingIcon = {
                IconButton(
                    onClick = { action() },
                    modifier = Modifier.padding(end = 16.dp),
                    enabled = enabled,
                    content = {
                        Icon(
                            painter = painterResource(id = iconResId),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = BalanceColors.Tints.blurple700
                        )
                    }
                )
            },
            container = {
                // Borderless container: transparent outline and zero border thickness
                OutlinedTextFieldDefaults.ContainerBox(
                    enabled = true, isError = false,
                    interactionSource = interactionSource,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    ),
                    shape = RoundedCornerShape(radiusState.value),
                    focusedBorderThickness = 0.dp,
                    unfocusedBorderThickness = 0.dp
                )
            }
        )
    }
}
