/*
 * Lays out the decoration around a caller-supplied text field. The labeled variant stacks an
 * optional label above a Box that draws a placeholder, or the label itself, under the inner field.
 * The unlabeled variant draws only an optional placeholder. The caller passes focus, error and
 * text state, and these functions only decide what to show. Colors come from LocalTextFieldColors,
 * and spacing and styles come from TextFieldDefaults.
 */
package com.belvarex.designsystem.inputs.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.belvarex.designsystem.typography.WWText

@Composable
internal fun LabeledInputField(
    label: String,
    modifier: Modifier,
    placeholder: String?,
    isFocused: Boolean,
    enabled: Boolean,
    hasError: Boolean,
    hasText: Boolean,
    maxLines: Int = Int.MAX_VALUE,
    innerTextField: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TextFieldDefaults.contentSpacing.dimen),
        horizontalAlignment = Alignment.Start
    ) {
        // The label rises above the field when the field is focused, has a placeholder or holds
        // text, and an empty label never shows. For example, an unfocused, empty "Name" field with
        // no placeholder shows its label inside the Box instead.
        if (label.isNotEmpty() && (isFocused || placeholder != null || hasText)) {
            WWText(text = label, style = TextFieldDefaults.labelTextStyleFocused, color = LocalTextFieldColors.current.label(enabled, hasError), maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            if (!hasText) {
                // With no text, a placeholder wins, an unfocused field falls back to the label,
                // and a focused field without a placeholder shows nothing extra.
                when {
                    placeholder != null -> WWText(
                        text = placeholder,
                        color = LocalTextFieldColors.current.placeholder,
                        maxLines = maxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                    !isFocused && label.isNotEmpty() -> {
                        LogInstrumentation.d("BDS", "displaying label as placeholder")
                        // Error is passed as false, so the in-field label never takes the error
                        // color.
                        WWText(text = label, style = TextFieldDefaults.labelTextStyleUnfocusedEmpty, color = LocalTextFieldColors.current.label(enabled = enabled, error = false), maxLines = maxLines, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
            // It is drawn last, so the editable text sits on top of any placeholder.
            innerTextField()
        }
    }
}

@Composable
fun UnlabeledInputField(
    showPlaceholder: Boolean,
    placeholder: String?,
    innerTextField: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart
) {
    Box(modifier = modifier, contentAlignment = contentAlignment) {
        if (showPlaceholder) {
            // Unlike the labeled variant, no maxLines or ellipsis is applied here.
            placeholder?.let { WWText(text = it, color = LocalTextFieldColors.current.placeholder) }
        }
        innerTextField()
    }
}
