/*
 * Holds a stored composable lambda that draws the subtitle above the personal points graph, in the
 * shared subtitle color.
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.program_guide.R

/**
 * Kept as a value rather than a function so callers can pass it where a composable lambda is
 * expected. Being internal, it is visible only inside this module.
 */
internal val personalPointsSubheadingGraph =
    @Composable {
        // Bold subtitle with 40dp above and 22dp below; the text is read through Sydalio at
        // composition.
        BodyText2(
            modifier =
                Modifier
                    .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 22.dp)
                    .testTag("personalPointsSubheadingGraphTag"),
            text = `$InternalALPlugin`.getStringCompose(R.string.program_guide_section_2_graph_subtitle),
            color = colorResource(id = R.color.view_subtitle_color),
            fontWeight = FontWeight.Bold,
        )
    }
