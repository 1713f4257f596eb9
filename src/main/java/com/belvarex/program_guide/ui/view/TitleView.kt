/*
 * Draws a centered header block with a bold white page title above a smaller caption, on the
 * header background colour. The title's spoken text is replaced by a formatted accessibility
 * string, and the title is marked as a heading. Both texts pass through unmergedDescendant. The
 * column has a test tag for UI tests.
 */
package com.belvarex.program_guide.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H5Text
import com.belvarex.program_guide.R
import com.belvarex.program_guide.ui.extension.unmergedDescendant

@Composable
internal fun TitleView(modifier: Modifier = Modifier) {
    // The accessibility resource is used as a format pattern, with the visible title as its
    // argument. String.format uses the default locale. If the pattern has no placeholder, the
    // extra argument is ignored and the title is not inserted.
    val pageHeadingAda = stringResource(R.string.page_heading_ada)
    val titleAda = String.format(pageHeadingAda, stringResource(R.string.program_guide_page_title))

    // The modifier order matters: the background is drawn before the padding is applied, so the
    // colour fills the 16dp side and 20dp top and bottom padding as well.
    Column(
        modifier = modifier
            .testTag("titleView")
            .background(colorResource(R.color.header_background))
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        H5Text(
            text = stringResource(R.string.program_guide_page_title),
            modifier = Modifier
                .semantics {
                    // Title speech is overridden with `titleAda`
                    contentDescription = titleAda
                    // heading() lets accessibility services jump to the title when the user
                    // navigates by headings.
                    heading()
                }
                .unmergedDescendant(),
            color = colorResource(R.color.white),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold
        )
        // With the caption's 10dp bottom padding and the column's 20dp vertical padding, the block
        // leaves 30dp below the caption and 20dp above the title.
        Spacer(modifier = Modifier.height(8.dp))

        // The caption has no semantics override, so it is read with its own text.
        BodyText2(
                text = stringResource(R.string.program_guide_page_subtitle),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.title_view_caption_color),
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .unmergedDescendant()
        )
    }
}
