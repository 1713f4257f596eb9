/*
 * Builds the roadmap intro page in Compose: a scaffold with a back arrow in the top bar, one
 * full-width call-to-action in the bottom bar, and a scrolling ConstraintLayout body between them.
 * The body stacks a fixed-height header holding the title and a circular remote image, then an
 * explainer column of a heading and four bullet points anchored below that header. Both user
 * actions leave this code only through the two lambdas the caller passes in. Beyond the remembered
 * scroll position and image painter, the screen holds no state of its own. ActionButton draws the
 * bottom call-to-action and can be reused wherever a primary button is needed.
 */
package com.belvarex.onb_roadmap.ui.screen

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.designsystem.typography.legacy.H4Text
import com.belvarex.onb_roadmap.R
import com.belvarex.onb_roadmap.ui.view.BulletPointView
import com.belvarex.theme.WWTheme

/**
 * The caller's leftButtonClickListener runs from the top-bar arrow and roadmapCtaClickListener
 * from the bottom button; neither runs during composition, only on a click.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun RoadmapIntroConstraintLayout(
    leftButtonClickListener: () -> Unit,
    roadmapCtaClickListener: () -> Unit
) {
    // String.format puts the visible title into the roadmap_intro_ada_title pattern, so the text
    // announced for the header is built from the same title shown on screen; a pattern with no
    // slot drops the title, and a slot of a non-string type makes format throw.
    val introTitleAda: String = String.format(
        stringResource(R.string.roadmap_intro_ada_title),
        stringResource(R.string.roadmap_intro_title)
    )

    // The image address is read like any other string resource, so it can differ per resource
    // configuration.
    val introImageUrl: String = stringResource(R.string.roadmap_intro_image_url)
    val context = LocalContext.current

    // One drawable serves as both placeholder and error image, so the circle shows something while
    // loading and after a failed load; crossfade(500) fades the loaded image in over 500 ms.
    val request = ImageRequest.Builder(context)
        .data(introImageUrl)
        .crossfade(500)
        .error(R.drawable.roadmap_intro_placeholder_img)
        .placeholder(R.drawable.roadmap_intro_placeholder_img)
        .build()

    // The request is rebuilt on every recomposition, but the painter itself is remembered across
    // recompositions.
    val roadMapIntroImg = rememberAsyncImagePainter(request)

    // The scaffold passes its inner padding to the content lambda as it, and the ConstraintLayout
    // applies that padding so the body stays clear of both bars; systemBarsPadding keeps the whole
    // scaffold out from under the status and navigation bars.
    androidx.compose.material.Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = { leftButtonClickListener.invoke() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                backgroundColor = colorResource(R.color.intro_roadmap_block)
            )
        },
        bottomBar = {
            BottomAppBar(
                backgroundColor = colorResource(R.color.ww500),
                contentPadding = PaddingValues(16.dp),
                elevation = 2.dp,
                content = {
                    ActionButton(
                        enabled = true,
                        buttonText = stringResource(R.string.roadmap_cta_copy),
                        modifier = Modifier.background(colorResource(R.color.ww500)),
                        onClick = { roadmapCtaClickListener.invoke() }
                    )
                }
            )
        },
        content = {

            ConstraintLayout(
                modifier = Modifier
                    .background(colorResource(R.color.ww500))
                    .verticalScroll(rememberScrollState())
                    .padding(it)
            ) {

                // The second reference is created but not constrained to any child.
                val (roadmapConstraint, roadmapImageConstraint, roadmapExplainerConstraint) = createRefs()

                // The header has a fixed height of 270 dp and is linked only to the parent's top;
                // the explainer column is positioned against this block's bottom edge.
                Column(
                    modifier = Modifier
                        .height(270.dp)
                        .background(colorResource(R.color.intro_roadmap_block))
                        .constrainAs(roadmapConstraint) {
                            top.linkTo(parent.top)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    H4Text(
                        text = stringResource(R.string.roadmap_intro_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 23.dp, top = 30.dp, end = 23.dp)
                            .semantics {
                                // This gives screen readers the formatted introTitleAda for the
                                // title in place of the plain visible text.
                                contentDescription = introTitleAda
                            },
                        color = colorResource(R.color.intro_roadmap_title),
                        textAlign = TextAlign.Start
                    )

                    // The Box fills the header space below the title and centres the image. offset
                    // moves it 50 dp down after layout without changing the header's measured
                    // height, and graphicsLayer(clip = false) lets the moved circle draw past the
                    // header's bottom edge.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent)
                            .offset(y = 50.dp)
                            .graphicsLayer(clip = false), contentAlignment = Alignment.Center
                    ) {
                        // Crop scales the image to cover the roadmap_image_size square, and
                        // clip(CircleShape) then masks it to a circle; the border has zero width
                        // and a transparent colour, so nothing extra is visible.
                        Image(
                            roadMapIntroImg,
                            contentDescription = "",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.roadmap_image_size))
                                .clip(CircleShape)
                                .border(BorderStroke(0.dp, Color.Transparent)),
                        )
                    }

                }

                // The column sits 30 dp below the header's bottom through the constraint margin,
                // and its top padding adds 60 dp more. Its heading therefore starts 30 + 60 = 90
                // dp below the header, which leaves room for the image pushed down out of the
                // header.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 23.dp, top = 60.dp, end = 23.dp)
                        .background(colorResource(R.color.ww500))
                        .constrainAs(roadmapExplainerConstraint) {
                            top.linkTo(roadmapConstraint.bottom, margin = 30.dp)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    H2Text(
                        text = stringResource(R.string.roadmap_intro_explainer_title),
                        color = colorResource(id = R.color.ww000)
                    )

                    // Each bullet comes from its own string resource and appears in this order, so
                    // adding a bullet means adding a resource and a call here.
                    BulletPointView(text = stringResource(id = R.string.roadmap_intro_explainer_bullet_point_1))
                    BulletPointView(text = stringResource(id = R.string.roadmap_intro_explainer_bullet_point_2))
                    BulletPointView(text = stringResource(id = R.string.roadmap_intro_explainer_bullet_point_3))
                    BulletPointView(text = stringResource(id = R.string.roadmap_intro_explainer_bullet_point_4))

                }
            }
        })
}

/**
 * This is a full-width primary button whose minimum height comes from
 * action_button_min_height_large. The enabled flag picks between the enabled and disabled colour
 * pairs, and a disabled Button does not call onClick. The intro screen always passes true.
 */
@Composable
fun ActionButton(
    buttonText: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val colorPrimary = colorResource(R.color.buttonPrimaryLight)
    val colorPrimaryDisabled = colorResource(R.color.buttonPrimaryLightDisabled)
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.action_button_min_height_large)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorPrimary,
            contentColor = colorResource(R.color.buttonPrimaryLightSelectedText),
            disabledBackgroundColor = colorPrimaryDisabled,
            disabledContentColor = colorResource(R.color.buttonPrimaryLightDisabledText)
        ),
        enabled = enabled
    ) {
        // The label gets its text colour from the content colour the Button sets through
        // ButtonDefaults.buttonColors; only its style comes from the theme's legacy h6.
        Text(
            text = buttonText,
            style = WWTheme.legacyTypography.material.h6
        )
    }
}
