/*
 * Renders a small debug card with a header and, when given a non-empty map, the map's
 * pretty-printed JSON. Nothing is drawn unless the MoleDebug enabled flag is true. Because the
 * flag is collected as Compose state, the card appears or disappears when it changes. The card's
 * colours follow the dark-mode argument.
 */
package com.belvarex.mole.blocks.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.mole.MoleDebug
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Built once for the file instead of on each recomposition; prettyPrint puts each map entry on its
 * own indented line.
 */
private val prettyJson = Json { prettyPrint = true }

/**
 * Suppresses the lint rule that wants modifier as the first optional parameter, since here it
 * comes last.
 */
@SuppressLint("ModifierParameter")
@Composable
fun UnknownUi(
    headerText: String,
    jsonMap: Map<String, JsonElement> = emptyMap(),
    isDarkMode: Boolean = isSystemInDarkTheme(),
    modifier: Modifier = Modifier,
) {
    // Returning early emits nothing, so the caller's modifier is never applied and the card takes
    // no space.
    if (MoleDebug.isEnabled.collectAsState().value.not()) return

    // Medium alpha dims the header and the JSON text against the card's content colour.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        // In dark mode the colours are dark gray behind light gray text, and the reverse
        // otherwise.
        Card(
            modifier = modifier,
            backgroundColor = if (isDarkMode) Color.DarkGray else Color.LightGray,
            contentColor = if (isDarkMode) Color.LightGray else Color.DarkGray,
        ) {
            // The fixed 200dp width keeps the card narrow; long JSON lines scroll instead of
            // widening it.
            Column(
                modifier = Modifier.width(200.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = headerText,
                    modifier = Modifier.padding(10.dp),
                )
                // display the json body
                if (jsonMap.isNotEmpty()) {
                    // Lets the JSON be selected and copied from the screen.
                    SelectionContainer {
                        // Re-encoded on every recomposition; for example, a map of "a" to 1 gives
                        // three lines: an opening brace, "a": 1 indented four spaces, and a
                        // closing brace.
                        val jsonForDebug =
                            prettyJson.encodeToString(
                                MapSerializer(String.serializer(), JsonElement.serializer()),
                                jsonMap,
                            )
                        // softWrap=false with horizontalScroll keeps each JSON line whole, on a
                        // white background in both modes.
                        Text(
                            text = jsonForDebug,
                            modifier =
                                Modifier
                                    .background(Color.White)
                                    .fillMaxWidth()
                                    .horizontalScroll(rememberScrollState()),
                            fontSize = 10.sp,
                            fontFamily = FontFamily.Monospace,
                            lineHeight = 11.sp,
                            softWrap = false,
                        )
                    }
                }
            }
        }
    }
}
