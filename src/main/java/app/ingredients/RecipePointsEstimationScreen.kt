/*
 * Shows an ingredient and points estimate for text shared into the app. The scaffold pulls shared
 * plain text from the launching Intent and asks the view model to load it. It then renders the
 * resulting state in a scrolling list: one ingredient section, then one points section on an
 * announcement-colored background. Nothing is listed while the state reports loading. The
 * remaining composables lay out section headers and two-column label/value rows, separated by thin
 * dividers.
 */
package app.ingredients

import android.content.Intent
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.VerticalSpace
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import ingredients.IngredientPointRow
import ingredients.IngredientPointSection
import ingredients.IngredientRow
import ingredients.IngredientSection

@Composable
fun RecipePointsEstimationScaffold(
    viewModel: IngredientsViewModel = mavericksViewModel(),
    intent: Intent
) {
    // Reading viewState.value inside the composition subscribes to the view model's state, so each
    // state change recomposes the list below.
    val viewState = viewModel.collectAsState()

    // Plain text shared into the screen through ACTION_SEND
    var url = ""
    // Both checks must pass. Any other action, or a type other than exactly "text/plain", leaves
    // url at its initial value.
    if (intent.action == Intent.ACTION_SEND
        && intent.type == "text/plain"
    ) {
        // A missing EXTRA_TEXT also leaves url unchanged.
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { url = it }
    }

    // This is null when no back-press dispatcher owner is provided, and it is passed as-is to the
    // header lambda.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keyed on url, so Load is dispatched on first composition and again only when url changes,
    // not on every recomposition.
    LaunchedEffect(url) {
        viewModel.dispatch(RecipePointsEstimationAction.Load(url))
    }

    // A local extension that adds one lazy item per section, so each section is composed only when
    // scrolled into view.
    fun LazyListScope.Body(rowsList: List<IngredientSection>) {
        rowsList.forEach { section ->
            item {
                IngredientsSection(
                    Modifier,
                    section
                )
            }
        }
    }

    // A null list adds no items. Each point section gets the announcement fill as its background
    // through the modifier.
    fun LazyListScope.Footer(footerSection: List<IngredientPointSection>?) {
        footerSection?.forEach { pointEstimation ->
            item {
                IngredientsPointSection(
                    Modifier.background(WWTheme.systemTokens.fillAnnouncement.colorRef),
                    pointEstimation
                )
            }
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            ScaffoldHeaderLambda(dispatcher)()
        },
        containerColor = WWTheme.systemTokens.fillCard.colorRef
    ) { contentPadding ->
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen)
                .padding(contentPadding),
        ) {
            // While loading, the LazyColumn receives no items and shows only the top bar and
            // container color.
            if (!viewState.value.isLoading) {
                // Wrapping each single section in a list means exactly one body item and one
                // footer item are emitted.
                Body(listOf(viewState.value.ingredientSection))
                Footer(listOf(viewState.value.ingredientPointSection))
            }
        }
    }
}

/**
 * Centered, full-width heading in the large header style, used above every section.
 */
@Composable
fun Header(modifier: Modifier = Modifier, text: String) {
    WWText(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = WWTextStyle.headerLarge,
        textAlign = TextAlign.Center
    )
}

@Composable
fun IngredientsSection(
    modifier: Modifier = Modifier,
    section: IngredientSection
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // headerTitle is a string resource id resolved in the current locale.
        Header(text = stringResource(section.headerTitle))
        VerticalSpace(Spacing16.dimen)
        // Dividers go only between rows: index 0 skips one, so three rows get two dividers.
        section.ingredientRows.forEachIndexed { index, row ->
            if (index > 0) {
                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = WWTheme.systemTokens.border.colorRef
                )
            }
            IngredientRow(row)
        }
    }
}

/**
 * Applies its modifier to the column, which is how the footer's background reaches the whole
 * section.
 */
@Composable
fun IngredientsPointSection(
    modifier: Modifier = Modifier,
    section: IngredientPointSection
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VerticalSpace(Spacing16.dimen)
        Header(text = stringResource(section.headerTitle))
        VerticalSpace(Spacing16.dimen)
        // The total row comes first and is drawn with the plain label/value row, not the point
        // row.
        IngredientRow(section.ingredientTotalPointRow)
        // Every point row is preceded by a divider, so k rows give k dividers, including one under
        // the total row.
        section.ingredientPointRows.forEach { row ->
            HorizontalDivider(
                thickness = 0.5.dp,
                color = WWTheme.systemTokens.border.colorRef
            )
            IngredientPointRow(row)
        }
    }
}

@Composable
fun IngredientRow(row: IngredientRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing8.dimen),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // A null label falls back to the secondaryLabel string resource. The label is capped at
        // 55% of the row width, leaving the rest for the spacer and the value.
        WWText(
            text = row.label ?: stringResource(row.secondaryLabel),
            modifier = Modifier.fillMaxWidth(0.55f),
            style = WWTextStyle.labelLarge
        )
        Spacer(modifier = Modifier.width(Spacing16.dimen))
        WWText(
            text = row.value,
            textAlign = TextAlign.End
        )
    }
}

@Composable
fun IngredientPointRow(row: IngredientPointRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing8.dimen),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        WWText(
            text = row.label,
            modifier = Modifier.fillMaxWidth(0.55f),
            style = WWTextStyle.labelLarge
        )
        Spacer(modifier = Modifier.width(Spacing16.dimen))
        // Points sit above grams, both end-aligned, in the right-hand column.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            WWText(
                text = row.amountOfPoints,
                textAlign = TextAlign.End
            )
            WWText(
                text = row.amountOfGrams,
                textAlign = TextAlign.End
            )
        }
    }
}
