/*
 * Renders a Glance home-screen widget that shows a streak summary, picking a layout from the
 * stored widget state and the current widget size. provideGlance reads the state through the state
 * definition and passes it to Content. Content wraps everything in a scaffold, draws the logo, and
 * then branches on the state subtype to the loading, sign-in, error or success layout. In the Fail
 * state, a refresh button launches the use case's refreshWidget in a composition-bound coroutine
 * scope. Layouts switch at smallMode's width of 160dp, and only sizes strictly wider than that get
 * the wide variants.
 */
package com.belvarex.widget.streaks.ui

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.Button
import androidx.glance.ButtonDefaults
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.components.CircleIconButton
import androidx.glance.appwidget.components.Scaffold
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.widget.GlanceUtils
import com.belvarex.widget.R
import com.belvarex.widget.di.WidgetSingleton
import com.belvarex.widget.streaks.data.StreaksWidgetStateDefinition
import com.belvarex.widget.streaks.domain.StreaksWidgetState
import kotlinx.coroutines.launch

class StreaksWidget : GlanceAppWidget() {
    companion object {
        /**
         * smallMode is internal so code elsewhere in the module can use it, while largeMode stays
         * private. Both sizes are 120dp tall and differ only in width, 160dp versus 220dp.
         */
        internal val smallMode = DpSize(160.dp, 120.dp)
        private val largeMode = DpSize(220.dp, 120.dp)
    }

    /**
     * In Responsive mode, Glance composes the content once for each listed size and the launcher
     * shows the version that fits. As a result, LocalSize.current inside a composition is one of
     * these two sizes rather than the widget's measured size.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(setOf(smallMode, largeMode))

    /**
     * Tells Glance where per-widget state is stored, so currentState below reads from this
     * definition.
     */
    override val stateDefinition = StreaksWidgetStateDefinition

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        provideContent {
            // Reads the state stored for this widget instance and recomposes when it changes. The
            // generic type must match what StreaksWidgetStateDefinition produces.
            val state = currentState<StreaksWidgetState>()

            Content(state = state)
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    private fun Content(state: StreaksWidgetState) {
        // Only the Success branch below reads this size, to choose between the full and small
        // streak views.
        val size = LocalSize.current
        val context = LocalContext.current
        // The use case is obtained from the widget's dependency component using the composition's
        // context, and it is fetched again on every composition.
        val component = WidgetSingleton.getComponent(context)
        val streaksWidgetUseCase = component.streaksWidgetUseCase()
        // The scope is tied to this composition, and the refresh click handler launches its
        // suspend call in it.
        val coroutineScope = rememberCoroutineScope()

        // The whole surface is clickable and opens the My Day action, tagged with analytics screen
        // name "streaks". The sign-in button below uses the same action.
        Scaffold(
            modifier =
                GlanceModifier
                    .fillMaxSize()
                    .clickable(GlanceUtils.getMyDayAction(context = context, analyticsScreenName = "streaks")),
            backgroundColor = ColorProvider(R.color.bg_light),
            content = {
                Box(GlanceModifier.size(48.dp), contentAlignment = Alignment.CenterStart) {
                    // The logo box is drawn before the state switch, so it appears for every
                    // state, including states that fall into the empty else branch.
                    BelvaRexLogoTitle()
                }
                if (state is StreaksWidgetState.Fail) {
                    // The refresh button appears only in the Fail state, placed at the top end
                    // over the error text.
                    Box(GlanceModifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                        CircleIconButton(
                            modifier = GlanceModifier,
                            imageProvider = ImageProvider(R.drawable.ic_tintable_arrow_refresh_sync),
                            backgroundColor = null,
                            contentColor = ColorProvider(R.color.icon_bluecorn_inverse),
                            contentDescription = GlanceUtils.stringResource(R.string.streaks_widget_refresh_icon_ada),
                            onClick = {
                                coroutineScope.launch {
                                    // refreshWidget is a suspend call made with the composition's
                                    // context, so it needs the launched coroutine rather than
                                    // running directly in onClick.
                                    streaksWidgetUseCase.refreshWidget(context)
                                }
                            },
                        )
                    }
                }

                when (state) {
                    is StreaksWidgetState.Unauthorized -> UnauthorizedWidget(state)
                    is StreaksWidgetState.Fail -> ErrorWidget(state)
                    is StreaksWidgetState.Loading -> LoadingWidget(state)
                    is StreaksWidgetState.Success ->
                        if (size.width > smallMode.width) {
                            // Worked example for the Success branch: the 220dp composition passes
                            // 220 > 160 and gets the full view, while the 160dp composition fails
                            // the strict comparison and gets the small view.
                            FullStreaksWidget(state)
                        } else {
                            SmallStreaksWidget(state)
                        }
                    else -> {
                        // Nothing to show for other states
                    }
                }
            },
        )
    }

    /**
     * Shows only the logo while loading. The logo sits in a full-height Row for wide sizes and a
     * full-width Column for the 160dp size, both centered inside a full-size Column. The loading
     * argument is not read.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    internal fun LoadingWidget(loading: StreaksWidgetState.Loading) {
        val size = LocalSize.current

        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (size.width > smallMode.width) {
                Row(
                    modifier = GlanceModifier.wrapContentWidth().fillMaxHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BelvaRexLogoTitle()
                }
            } else {
                Column(
                    modifier = GlanceModifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BelvaRexLogoTitle()
                }
            }
        }
    }

    /**
     * Sign-in prompt for the Unauthorized state: a centered message, a 12-step spacer, and a
     * button whose click opens the same My Day action as the scaffold.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    internal fun UnauthorizedWidget(unauthorized: StreaksWidgetState.Unauthorized) {
        val context = LocalContext.current

        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = GlanceUtils.stringResource(R.string.streaks_widget_sign_in_message),
                modifier = GlanceModifier.fillMaxWidth(),
                style =
                    TextStyle(
                        color = ColorProvider(R.color.text_dark_inverse),
                        fontSize = WWTextStyle.bodyLarge.styleRef.fontSize,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
            )

            // Spacer12's dimen sets the gap between the message and the button.
            Spacer(GlanceModifier.height(Spacing12.dimen))

            Button(
                text = GlanceUtils.stringResource(R.string.streaks_widget_sign_in_button),
                onClick = GlanceUtils.getMyDayAction(context, analyticsScreenName = "streaks"),
                style =
                    TextStyle(
                        fontSize = WWTextStyle.labelMedium.styleRef.fontSize,
                        fontWeight = FontWeight.Medium,
                    ),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = ColorProvider(R.color.fill_brand_light),
                        contentColor = ColorProvider(R.color.text_light),
                    ),
            )
        }
    }

    /**
     * Error view for the Fail state: a centered title and a centered message. The refresh button
     * for this state is drawn by Content, not here.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    internal fun ErrorWidget(fail: StreaksWidgetState.Fail) {
        Column(
            modifier = GlanceModifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = GlanceUtils.stringResource(R.string.streaks_widget_error_title),
                modifier = GlanceModifier.fillMaxWidth(),
                style =
                    TextStyle(
                        color = ColorProvider(R.color.text_dark_inverse),
                        fontSize = WWTextStyle.bodyLarge.styleRef.fontSize,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
            )
            // The secondary line uses the smaller bodySmall font size and the text_dark_base
            // color, which sets it apart from the title above.
            Text(
                modifier = GlanceModifier.fillMaxWidth(),
                text = GlanceUtils.stringResource(R.string.streaks_widget_error_message),
                style =
                    TextStyle(
                        color = ColorProvider(R.color.text_dark_base),
                        fontSize = WWTextStyle.bodySmall.styleRef.fontSize,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                    ),
            )
        }
    }
}
