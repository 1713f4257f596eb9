/*
 * Draws toasts on top of Compose Material's snackbar host. The public Toast overloads and
 * SnackbarHost all end in Snackbar(message, ...), which picks colors and an optional underlined
 * action label from the ToastType. It then hands an action slot and a content slot to the lower
 * Snackbar, which wraps them in a rounded, elevated Surface. That Surface uses TextOnlyToast when
 * no action slot is given and SingleRowToast otherwise. showToast launches on the
 * ToastController's scope to enqueue a short toast, and the host then displays it.
 */
package com.belvarex.designsystem.alerts.toast

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing68
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlin.math.max
import kotlinx.coroutines.launch

/* Lays out the content and the action side by side. The content gets the width left next to the
 * action:
 *
 * - One line of text: the toast has at least the one-line minimum height, the content is
 *   vertically centered and the action is aligned to the text baseline
 * - More lines: the first baseline sits at HeightToFirstLine from the top and the action is
 *   vertically centered
 */
@Composable
private fun SingleRowToast(
    content: @Composable () -> Unit,
    action: @Composable () -> Unit
) {
    // The action is measured first with the full constraints, so the content only gets whatever
    // width the action leaves over.
    Layout(
            content = {
                Box(Modifier.layoutId("contentTag").padding(vertical = ToastVerticalPadding)) {
                    content()
                }
                Box(Modifier.layoutId("action")) { action() }
            },
            modifier =
                    Modifier.padding(start = HorizontalSpacing, end = HorizontalSpacingButtonSide)
    ) { measurables, constraints ->
        val actionPlaceable =
                measurables.first { it.layoutId == "action" }
                        .measure(constraints)

        // Example with the 8dp spacing at density 2 (16px): maxWidth 300, action 80 gives 300 - 80
        // - 16 = 204. If minWidth is larger than that, the content takes minWidth and the row can
        // grow wider than maxWidth.
        val contentWidth =
                (constraints.maxWidth - actionPlaceable.width - TextEndExtraSpacing.roundToPx())
                        .coerceAtLeast(constraints.minWidth)
        // minHeight is reset to 0 so the content keeps its natural height, because this layout
        // works out its own height from the baselines below.
        val contentPlaceable =
                measurables.first { it.layoutId == "contentTag" }
                        .measure(constraints.copy(maxWidth = contentWidth, minHeight = 0))

        // The content must expose baselines, which means it must hold text. Content without text,
        // such as an empty box or an icon alone, makes measuring throw. The baselines include the
        // 8dp vertical padding of the content box.
        val contentFirstBaseline = contentPlaceable[FirstBaseline]
        if (contentFirstBaseline == AlignmentLine.Unspecified) {
            throw IllegalArgumentException("No baselines for text")
        }
        val contentLastBaseline = contentPlaceable[LastBaseline]
        if (contentLastBaseline == AlignmentLine.Unspecified) {
            throw IllegalArgumentException("No baselines for text")
        }

        val layoutHeight: Int
        val contentY: Int
        val actionY: Int

        // Equal first and last baselines mean the text fits on one line.
        if (contentFirstBaseline == contentLastBaseline) {
            // alignment 1 line: vertical center
            layoutHeight = max(ToastMinHeightOneLine.roundToPx(), actionPlaceable.height)
            contentY = (layoutHeight - contentPlaceable.height) / 2
            // The action's first baseline is lined up with the text's first baseline. An action
            // without a baseline, such as an empty slot, is placed at the top.
            actionY =
                    if (actionPlaceable[FirstBaseline] != AlignmentLine.Unspecified)
                            contentY + contentFirstBaseline -
                                    actionPlaceable[FirstBaseline]
                    else 0
        } else {
            // Several lines: first baseline at a fixed distance from the top
            contentY = HeightToFirstLine.roundToPx() - contentFirstBaseline
            // Example at density 2: 32dp is 64px, and a first baseline of 20 gives contentY 44.
            // Content 70px high needs 114, but the 68dp minimum of 136 wins, and the action is
            // centered within 136.
            layoutHeight =
                    max(ToastMinHeightTwoLines.roundToPx(), contentPlaceable.height + contentY)
            actionY = (layoutHeight - actionPlaceable.height) / 2
        }

        // The width is the sum of content, gap and action, so the action sits flush at the right
        // edge, with the gap between it and the text.
        val layoutWidth =
                contentPlaceable.width + actionPlaceable.width + TextEndExtraSpacing.roundToPx()
        val actionX = layoutWidth - actionPlaceable.width

        // The content is always placed at x = 0. The horizontal padding comes from the modifier on
        // the Layout.
        layout(width = layoutWidth, height = layoutHeight) {
            contentPlaceable.place(0, contentY)
            actionPlaceable.place(actionX, actionY)
        }
    }
}

/**
 * Shows the current snackbar of [hostState] as a toast.
 *
 * @param hostState the [SnackbarHostState] of the snackbar host
 * @param modifier any modifier for the [SnackbarHost]
 * @param onToastActionClicked the action performed when the action label is clicked
 * @param toastType a [ToastType] controlling the colors, the icon and whether the action label is
 * shown
 */
@Composable
fun Toast(
        hostState: SnackbarHostState,
        modifier: Modifier = Modifier,
        onToastActionClicked: () -> Unit = {},
        toastType: ToastType,
) {
    // Message and action label come from the snackbar data the host currently shows. The toast
    // type and the click handler are fixed by this caller and not taken from the data.
    SnackbarHost(
            hostState = hostState,
            modifier = modifier.wrapContentWidth().wrapContentHeight(Alignment.Bottom)
    ) { data ->
        Snackbar(data.message, toastType, data.actionLabel, { onToastActionClicked() })
    }
}


/**
 * A centered row that keeps at least the one-line height. Unlike SingleRowToast, it needs no
 * baselines from its content.
 */
@Composable
private fun TextOnlyToast(content: @Composable () -> Unit) {
    Row(
            modifier =
                    Modifier.padding(horizontal = HorizontalSpacing, vertical = ToastVerticalPadding)
                            .heightIn(min = ToastMinHeightOneLine)
                            .wrapContentWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
    ) { content() }
}

/**
 * Shows a toast with the given [message].
 * See [Toast]
 */
@Composable
fun Toast(
        message: String,
        actionLabel: String? = null,
        onToastActionClicked: (() -> Unit)? = {},
        toastType: ToastType
) {
    // A null click handler is wrapped so that clicking the action does nothing instead of failing.
    Snackbar(message, toastType, actionLabel, { onToastActionClicked?.invoke() })
}

@Composable
fun Snackbar(
        message: String,
        toastType: ToastType,
        actionLabel: String?,
        onToastActionClicked: () -> Unit
) {

    // The 16dp padding is applied before the Surface, so it acts as outer margin around the toast
    // rather than inner spacing.
    val modifier = Modifier.padding(Spacing16.dimen).wrapContentWidth()
    // App colors
    val containerColor = toastType.getToastBackgroundColor()

    // The action lambda passed here is never null, so this path always lays out through
    // SingleRowToast, even when the action slot ends up empty.
    Snackbar(
            modifier = modifier,
            action = {
                if (toastType.hasAction()) {
                    // The label is drawn only when the type is one of the with-action variants and
                    // the label is neither null nor empty. Otherwise the action slot stays empty
                    // and adds no width.
                    if (!actionLabel.isNullOrEmpty()) {
                        WWText(
                                buildAnnotatedString {
                                    withStyle(
                                            SpanStyle(
                                                    textDecoration =
                                                            TextDecoration.Underline
                                            )
                                    ) { append(actionLabel) }
                                },
                                modifier =
                                        Modifier.padding(horizontal = Spacing8.dimen)
                                                .clickable(
                                                        onClick = { onToastActionClicked() }
                                                ),
                                color = toastType.getToastTextColor(),
                                textStyle = WWTextStyle.labelMedium
                        )
                    }
                }
            },
            backgroundColor = containerColor,
            content = {
                Row(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                ) {
                    /** Displays an animated check mark for the successful toast variant.*/
                    if (toastType.isSuccessToast()) {
                        // The composition is loaded from a raw resource and is null until loading
                        // finishes.
                        val composition by
                                rememberLottieComposition(
                                        LottieCompositionSpec.RawRes(
                                                com.belvarex.designsystem.alerts.R.raw
                                                        .successcheckmark
                                        )
                                )
                        // The animation is shifted 8dp left into the toast's horizontal padding.
                        LottieAnimation(
                                composition,
                                modifier =
                                        Modifier.padding(end = Spacing4.dimen)
                                                .offset(x = -Spacing8.dimen)

                        )
                    }

                    // For success toasts the text gets the same 8dp left shift, so it stays next
                    // to the shifted check mark.
                    WWText(
                            modifier =
                                    Modifier.let {
                                        // Non-success types keep the modifier unchanged.
                                        if (toastType.isSuccessToast()) {
                                            it.offset(x = -Spacing8.dimen)
                                        } else it
                                    },
                            text = message,
                            color = toastType.getToastTextColor(),
                            textStyle = WWTextStyle.labelMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            textAlign = TextAlign.Start
                    )
                }
            }
    )
}


/**
 * Each with-action variant shares the background of its plain counterpart, so adding an action
 * never changes the color.
 */
@Composable
private fun ToastType.getToastBackgroundColor(): NamedColor =
        when (this) {
            ToastType.Success -> WWTheme.systemTokens.fillSuccessBg
            ToastType.Error -> WWTheme.systemTokens.fillDestructive
            ToastType.Default -> WWTheme.systemTokens.fillToast
            ToastType.SuccessWithAction -> WWTheme.systemTokens.fillSuccessBg
            ToastType.ErrorWithAction -> WWTheme.systemTokens.fillDestructive
            ToastType.DefaultWithAction -> WWTheme.systemTokens.fillToast
        }

/**
 * Text colors follow the same pairing as the backgrounds: success uses dark text, error uses
 * light, and default uses the inverse light token.
 */
@Composable
private fun ToastType.getToastTextColor(): NamedColor =
        when (this) {
            ToastType.Success -> WWTheme.systemTokens.textDark
            ToastType.Error -> WWTheme.systemTokens.textLight
            ToastType.Default -> WWTheme.systemTokens.textLightInverse
            ToastType.SuccessWithAction -> WWTheme.systemTokens.textDark
            ToastType.ErrorWithAction -> WWTheme.systemTokens.textLight
            ToastType.DefaultWithAction -> WWTheme.systemTokens.textLightInverse
            else -> WWTheme.systemTokens.textLight
        }

/**
 * Fire-and-forget: this returns at once, and the toast is shown later from the controller's
 * coroutine.
 */
fun showToast(
        scaffoldState: ScaffoldState,
        toastController: ToastController,
        toastData: ToastData
) {
    // The label is kept only when withAction is exactly true; both null and false drop it, so the
    // toast shows no action.
    val action =
            if (toastData.withAction == true) {
                toastData.actionLabel
            } else {
                null
            }
    // Launching on the controller's own scope lets callers outside a coroutine request a toast.
    toastController.scope.launch {
        // Whatever result is reported, only onToastDismissed is called, and only if it is set.
        toastController.showToast(
                scaffoldState = scaffoldState,
                message = toastData.message,
                actionLabel = action,
                duration = SnackbarDuration.Short,
                onToastResult = { toastData.onToastDismissed?.invoke() }
        )
    }
}

/**
 * True for the three with-action variants only; Snackbar checks this before drawing the action
 * label.
 */
fun ToastType.hasAction(): Boolean {
    return this in
            setOf(
                    ToastType.SuccessWithAction,
                    ToastType.ErrorWithAction,
                    ToastType.DefaultWithAction
            )
}

/**
 * Both success variants get the animated check mark and the shifted text.
 */
fun ToastType.isSuccessToast(): Boolean {
    return this in setOf(ToastType.SuccessWithAction, ToastType.Success)
}

/**
 * A null action selects the text-only layout. Any non-null action, even one that draws nothing,
 * selects the baseline-aligned row, which throws if the content has no text.
 */
@Composable
fun Snackbar(
        modifier: Modifier,
        action: @Composable (() -> Unit)? = null,
        backgroundColor: NamedColor,
        content: @Composable () -> Unit,
) {
    // Every toast shares the small rounded shape and the overlay elevation; only the color varies.
    Surface(
            modifier = modifier,
            shape = WWShape.RoundedCornerShape(Radius.Small),
            color = backgroundColor,
            content = {
                if (action == null) {
                    // Reached only when a caller passes no action lambda.
                    TextOnlyToast(content)
                } else {
                    // Content and action go to the row layout, which sizes the toast from the
                    // text's baselines.
                    SingleRowToast(content, action)
                }
            },
            elevation = Elevation.Overlay
    )
}

/** The first line appears at 32dp from the top */
private val HeightToFirstLine = Spacing32.dimen

/** Minimal padding between parts. */
private val HorizontalSpacing = Spacing16.dimen

/** Minimal padding between parts. */
private val HorizontalSpacingButtonSide = Spacing8.dimen

/** Toast vertical padding. */
private val ToastVerticalPadding = Spacing8.dimen

/** Text to button padding */
private val TextEndExtraSpacing = Spacing8.dimen

/** Toast minimum height, one line */
private val ToastMinHeightOneLine = Spacing48.dimen

/** Toast minimum height, two lines */
private val ToastMinHeightTwoLines = Spacing68.dimen
