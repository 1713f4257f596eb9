package com.belvarex.glp1

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.trends.ui.common.extensions.toAnnotatedString

/** A string resource with its styling kept (bold spans stay bold), for WWText. */
@Composable
internal fun annotatedStringResource(@StringRes id: Int): AnnotatedString =
    LocalContext.current.resources.getText(id).toAnnotatedString()
