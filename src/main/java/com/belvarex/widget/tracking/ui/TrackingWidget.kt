/*
 * A resizable home-screen widget that reads a TrackingWidgetUiState and draws either a points
 * spiral alone or the spiral next to a list of meals. provideGlance reads the state through the
 * state definition and hands it to Content. Content chooses the layout from the size Glance is
 * composing for. The spiral is an XML RemoteViews layout. Its ring is a bitmap drawn at runtime:
 * arcBitmap sizes the ring, createArcFillPaint builds a gradient stroke, and createArcBitmap draws
 * the arc clockwise from the top. Tapping a meal row starts SplashScreen with a per-meal deeplink,
 * and tapping the spiral runs GlanceUtils' my-day action.
 */
package com.belvarex.widget.tracking.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.RemoteViews
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.provideContent
import androidx.glance.background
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
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.belvarex.foundation.auth.splash.ui.SplashScreen
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.WWGradients
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.widget.GlanceUtils
import com.belvarex.widget.R
import com.belvarex.widget.tracking.data.TrackingWidgetStateDefinition
import com.belvarex.widget.tracking.ui.model.MealType
import com.belvarex.widget.tracking.ui.model.TrackingWidgetUiState

class TrackingWidget(
) : GlanceAppWidget() {

    /**
     * With Responsive mode Glance composes the content once for each size in this set. LocalSize
     * then reports exactly one of these DpSize values, not the widget's real size, which is why
     * Content can compare sizes with plain equality.
     */
    override val sizeMode =
        SizeMode.Responsive(
            setOf(smallMode, largeMode),
        )

    /**
     * Supplies the stored TrackingWidgetUiState that currentState reads in provideGlance.
     */
    override val stateDefinition = TrackingWidgetStateDefinition

    @Composable
    private fun Content(state: TrackingWidgetUiState) {
        val mode =
            LocalSize.current
        // The outer Box has a fixed 160dp height, matching the height of both declared sizes. Box
        // stacks its children, so the tinted logo sits at the top-left and the spiral or full
        // layout is drawn over the same area.
        Box(
            GlanceModifier
                .wrapContentWidth()
                .height(160.dp)
                .appWidgetBackground()
                .background(ImageProvider(R.drawable.tracking_widget_background)),
        ) {
            Image(
                provider =
                    ImageProvider(
                        R.drawable.glyph,
                    ),
                contentDescription = null,
                modifier =
                    GlanceModifier
                        .padding(Spacing12.dimen)
                        .size(42.dp),
                colorFilter =
                    ColorFilter.tint(
                        ColorProvider(
                            WWTheme.systemTokens.logoInverse.colorRef,
                        ),
                    ),
            )
            // Only an exact match with largeMode shows the meal list. Any other size, which here
            // can only be smallMode, shows just the spiral centred in the box.
            if (mode == largeMode) {
                FullTrackingWidget(state)
            } else {
                Box(
                    GlanceModifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .padding(Spacing16.dimen),
                    contentAlignment = Alignment.Center,
                ) { PointsSpiral(state) }
            }
        }
    }

    @Composable
    internal fun FullTrackingWidget(state: TrackingWidgetUiState) {
        val context = LocalContext.current
        Row(
            modifier =
                GlanceModifier
                    .fillMaxSize()
                    .padding(Spacing16.dimen),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PointsSpiral(state)

            Spacer(modifier = GlanceModifier.width(Spacing16.dimen))

            // defaultWeight gives the meal panel all the row width left after the spiral and the
            // 16dp spacer.
            Box(
                modifier =
                    GlanceModifier
                        .defaultWeight()
                        .fillMaxHeight()
                        .background(ImageProvider(R.drawable.tracking_meal_background)),
            ) {
                LazyColumn(
                    modifier =
                        GlanceModifier
                            .fillMaxSize()
                            .padding(
                                horizontal = Spacing12.dimen,
                                vertical = Spacing4.dimen,
                            ),
                ) {
                    // Builds one row per MealType entry, in the enum's declaration order.
                    itemsIndexed(MealType.entries) { index, item ->
                        Column {
                            // Each row gets its own intent, so every meal carries its own data
                            // URI. FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from
                            // a widget rather than an activity. CLEAR_TASK removes any existing
                            // task so that SplashScreen starts as its root.
                            val intent = Intent(context, SplashScreen::class.java)
                            intent.apply {
                                setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                        or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                                )
                                setData(
                                    state.getMealTimeDeeplink(
                                        item,
                                        context,
                                        "mealtime",
                                    ),
                                )
                            }
                            MealRow(
                                modifier =
                                    GlanceModifier
                                        .fillMaxWidth()
                                        .padding(vertical = Spacing8.dimen)
                                        .clickable(
                                            actionStartActivity(intent),
                                        ),
                                mealName = GlanceUtils.stringResource(item.nameResource),
                                wasMealTracked = state.wasMealTracked(item),
                            )
                            // Dividers go between rows only, never after the last one, so n meal
                            // types produce n−1 dividers.
                            if (index != MealType.entries.size - 1) {
                                MealRowDivider()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses AndroidRemoteViews because the ring is a Bitmap made at runtime. A fresh RemoteViews is
     * built, and a new bitmap drawn, on every composition of this function.
     */
    @Composable
    internal fun PointsSpiral(state: TrackingWidgetUiState) {
        val context = LocalContext.current
        val remoteViews =
            RemoteViews(
                context.packageName,
                R.layout.tracking_widget_points_spiral,
            )
        // The value from pointsPercentage is treated as 0–100: createArcBitmap divides it by 100
        // before turning it into degrees.
        remoteViews.setImageViewBitmap(
            R.id.points_spiral_arc,
            arcBitmap(
                state.pointsPercentage(),
            ),
        )
        remoteViews.setTextViewText(
            R.id.points,
            state.pointsLeft(context),
        )
        AndroidRemoteViews(
            remoteViews,
            modifier =
                GlanceModifier
                    .size(R.dimen.tracking_spiral_size)
                    .clickable(GlanceUtils.getMyDayAction(context, analyticsScreenName = "mealtime")),
        )
    }

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        // provideContent keeps composing while the session lives, so a change to the stored state
        // re-runs Content with the new value.
        provideContent {
            val state =
                currentState<TrackingWidgetUiState>()
            Content(state)
        }
    }

    @Composable
    internal fun MealRow(
        modifier: GlanceModifier,
        mealName: String,
        wasMealTracked: Boolean,
    ) {
        Row(
            modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                provider =
                    ImageProvider(
                        if (wasMealTracked) R.drawable.ic_tracking_selected_checkbox else R.drawable.ic_tracking_unselected_checkbox,
                    ),
                null,
            )
            Spacer(modifier = GlanceModifier.size(Spacing8.dimen))
            // The accessibility label joins the visible meal name with a tracked or not-tracked
            // phrase. Screen readers therefore hear the status that the checkbox and
            // strike-through only show visually.
            val adaText =
                if (wasMealTracked) {
                    GlanceUtils.stringResource(
                        R.string.widget_tracking_ada_tracked,
                    )
                } else {
                    GlanceUtils.stringResource(
                        R.string.widget_tracking_ada_not_tracked,
                    )
                }
            // maxLines = 1 keeps a long meal name from pushing the row taller, since the list
            // shares the fixed 160dp height.
            Text(
                text = mealName,
                modifier =
                    GlanceModifier.semantics {
                        contentDescription = "$mealName $adaText"
                    },
                style = getTextStyle(wasMealTracked),
                maxLines = 1,
            )
        }
    }

    @Composable
    internal fun MealRowDivider() {
        // Draws a full-width, 1dp white line as the separator between meal rows.
        Column(
            GlanceModifier.fillMaxWidth(),
            content = {
                Spacer(
                    GlanceModifier.fillMaxWidth().height(1.dp).background(Color(0xFFFFFFFF)),
                )
            },
        )
    }

    /**
     * Tracked meals use the disabled text colour with a strike-through, and untracked meals use
     * the dark-inverse colour with no decoration. The annotation suppresses the restricted-API
     * lint check for this function.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    internal fun getTextStyle(wasMealTracked: Boolean): TextStyle =
        TextStyle(
            color =
                ColorProvider(
                    if (wasMealTracked) {
                        R.color.text_disabled
                    } else {
                        R.color.text_dark_inverse
                    },
                ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textDecoration =
                if (wasMealTracked) {
                    TextDecoration.LineThrough
                } else {
                    TextDecoration.None
                },
        )

    /**
     * Maps the theme gradient's colours to ARGB ints and spaces the stops evenly from 0 to 1;
     * three colours, for example, give stops 0, 0.5 and 1. The gradient runs diagonally from the
     * rect's top-left to its bottom-right. CLAMP holds the end colours past those corners.
     */
    private fun createArcFillPaint(arcRect: RectF): Paint =
        Paint().apply {
            val fillGradientColors = WWGradients.bluePurpleAngular.colors
            val colorsArray = fillGradientColors.map { color -> color.toArgb() }.toIntArray()

            val stopsArray = FloatArray(colorsArray.size) { it.toFloat() / (colorsArray.size - 1) }

            shader =
                LinearGradient(
                    arcRect.left,
                    arcRect.top,
                    arcRect.right,
                    arcRect.bottom,
                    colorsArray,
                    stopsArray,
                    Shader.TileMode.CLAMP,
                )

            // STROKE with round caps draws only a rounded band along the oval's edge. The 8f width
            // matches the 8f that arcBitmap halves when it insets the rect.
            isDither = true
            isAntiAlias = true
            strokeWidth = with(GlanceUtils) { 8f.toPx }
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

    private fun arcBitmap(percentageUsed: Float): Bitmap {
        // A stroke is centred on the oval's outline, so the rect is inset by half the stroke width
        // to keep the whole band inside the bitmap. If toPx returned 124 and 8, the rect would
        // span 4..120 and the stroke would cover 0..124.
        val spiralSizeInPx = with(GlanceUtils) { 124f.toPx }
        val strokeWidthPx = with(GlanceUtils) { 8f.toPx } / 2
        val arcRect =
            RectF(
                strokeWidthPx,
                strokeWidthPx,
                (spiralSizeInPx - strokeWidthPx),
                (spiralSizeInPx - strokeWidthPx),
            )

        val paintFill = createArcFillPaint(arcRect)

        return createArcBitmap(
            spiralSizeInPx,
            arcRect,
            percentageUsed,
            paintFill,
        )
    }

    private fun createArcBitmap(
        spiralSizeInPx: Float,
        arcRect: RectF,
        percentageUsed: Float,
        arcFillPaint: Paint,
    ): Bitmap {
        // Makes a square bitmap whose side is the spiral size truncated to Int. A new ARGB_8888
        // bitmap starts fully transparent, so only the arc shows over the layout.
        val bitmap =
            Bitmap.createBitmap(
                spiralSizeInPx.toInt(),
                spiralSizeInPx.toInt(),
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(bitmap)
        // −90° starts the arc at 12 o'clock, and a positive sweep runs clockwise. For example, 25
        // becomes 25 / 100 × 360 = 90°, a quarter ring ending at 3 o'clock, and 100 closes the
        // circle. useCenter = false draws no radii to the centre.
        val startAngle = -90f
        val sweepAngle = percentageUsed / 100 * 360
        canvas.drawArc(
            arcRect,
            startAngle,
            sweepAngle,
            false,
            arcFillPaint,
        )

        return bitmap
    }

    /**
     * Both sizes are 160dp tall; only the width differs, 160dp for the small layout and 280dp for
     * the large one.
     */
    companion object {
        private val smallMode =
            DpSize(
                160.dp,
                160.dp,
            )
        internal val largeMode =
            DpSize(
                280.dp,
                160.dp,
            )
    }
}
