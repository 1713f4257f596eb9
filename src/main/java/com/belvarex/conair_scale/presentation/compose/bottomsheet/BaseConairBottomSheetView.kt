/*
 * Supplies shared pieces for bottom-sheet screens laid out with a Compose ConstraintLayout: layout
 * references keyed by string ids, a base ConstraintSet that places only the close icon, and
 * composables for the header, title, subtitle and an error row. Each composable tags itself with a
 * layoutId equal to one of the ids created in initReferences, which is how a ConstraintSet from
 * this class or a subclass finds it. Subclasses override constraints() to add rules and view() to
 * emit the sheet content.
 */
package com.belvarex.conair_scale.presentation.compose.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope

import com.belvarex.conair_scale.presentation.ConairScaleViewModel
import com.belvarex.conair_scale.presentation.R
import com.belvarex.conair_scale.presentation.mvi.ConairScaleUIModel
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.theme.WWTheme

open class BaseConairBottomSheetView {
    /**
     * These references are assigned only when initReferences runs inside a ConstraintSet block;
     * reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var closeIcon: ConstrainedLayoutReference
    lateinit var header: ConstrainedLayoutReference
    lateinit var user: ConstrainedLayoutReference
    lateinit var weightText: ConstrainedLayoutReference
    lateinit var title: ConstrainedLayoutReference
    lateinit var centerIcon: ConstrainedLayoutReference
    lateinit var subtitle: ConstrainedLayoutReference
    lateinit var footer: ConstrainedLayoutReference
    lateinit var cta: ConstrainedLayoutReference
    lateinit var secondaryCta: ConstrainedLayoutReference
    lateinit var error: ConstrainedLayoutReference
    lateinit var ctaContainer: ConstrainedLayoutReference

    /**
     * Shared by header and subtitle, which chain their layoutId onto it; title builds its own
     * modifier, so it gets no 16 dp side padding.
     */
    val baseTextModifier =
        Modifier
            .wrapContentWidth()
            .padding(horizontal = 16.dp)

    /**
     * initReferences is private, so an override cannot call it directly and needs this body to
     * assign the references; the base set pins only the close icon, 16 dp in from the parent's top
     * and end.
     */
    open fun constraints(): ConstraintSet =
        ConstraintSet {
            // Must run before any constrain call, because the lateinit references it fills are
            // what constrain receives.
            initReferences()
            constrain(closeIcon) {
                top.linkTo(parent.top, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
        }

    private fun ConstraintSetScope.initReferences() {
        // Each id string must equal the layoutId on the matching composable, e.g. "header" in
        // header(); a mismatch leaves that composable outside these constraint rules.
        closeIcon = createRefFor("close_icon")
        header = createRefFor("header")
        user = createRefFor("user")
        weightText = createRefFor("weight_text")
        centerIcon = createRefFor("center_icon")
        title = createRefFor("title")
        subtitle = createRefFor("subtitle")
        footer = createRefFor("footer")
        cta = createRefFor("cta")
        secondaryCta = createRefFor("secondary_cta")
        error = createRefFor("error")
        ctaContainer = createRefFor("cta_container")
    }

    // Sheet content; subclasses override this.
    @Composable
    open fun view(
        uiModel: ConairScaleUIModel,
        viewModel: ConairScaleViewModel?,
    ) {
    }

    /**
     * Bold, centered, in the ww000 theme color; the test tag matches the layout id.
     */
    @Composable
    open fun header(text: String) {
        H3Text(
            modifier = baseTextModifier.layoutId("header").testTag("header"),
            text = text,
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Centered like header, but in the larger H2 style and at normal weight.
     */
    @Composable
    open fun title(text: String) {
        H2Text(
            modifier =
                Modifier
                    .layoutId("title")
                    .testTag("title")
                    .wrapContentWidth(),
            text = text,
            color = WWTheme.wwColors.ww000,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Centered body text in the ww540 theme color, with the same padding as header.
     */
    @Composable
    open fun subtitle(text: String) {
        BodyText2(
            modifier =
                baseTextModifier
                    .layoutId("subtitle")
                    .testTag("subtitle"),
            text = text,
            color = WWTheme.wwColors.ww540,
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    open fun error() {
        // The row wraps its content, so its size comes from the 20 dp icon plus the text, and any
        // placement comes from the "error" reference.
        Row(
            modifier =
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .layoutId("error")
                    .testTag("error"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon's content description reuses the row's message string, so a screen reader
            // hears the error text twice.
            Icon(
                painter = painterResource(R.drawable.ic_scale_error),
                contentDescription = stringResource(R.string.conair_scale_body_measurements_error),
                modifier =
                    Modifier
                        .height(20.dp)
                        .width(20.dp),
                tint = Color.Red,
            )
            // Keeps 8 dp between the icon and the message.
            Spacer(modifier = Modifier.width(8.dp))
            BodyText2(
                text = stringResource(R.string.conair_scale_body_measurements_error),
                color = Color.Red,
            )
        }
    }

    companion object
}
