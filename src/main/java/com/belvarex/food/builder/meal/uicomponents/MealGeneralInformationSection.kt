/*
 * Renders a meal's "general information" section: a heading above a rounded, input-filled
 * container that holds one name text field. The field keeps its own text state, seeded once from
 * mealTitle. A coroutine watches that state and passes each text value back through
 * onMealTitleChange. The caller supplies hasError, which switches the field's error styling,
 * helper text and extra bottom padding.
 */
package com.belvarex.food.builder.meal.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.inputs.text.CompoundTextField
import com.belvarex.designsystem.lists.ListContainer
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.food.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.flow.collectLatest

@Composable
public fun MealGeneralInformationSection(
  modifier: Modifier = Modifier,
  mealTitle: String,
  hasError: Boolean,
  onMealTitleChange: (String) -> Unit,
) {
  // mealTitle only seeds the state when it is first remembered, so later changes to mealTitle from
  // the caller do not overwrite text already in the field.
  val nameState =
    rememberTextFieldState(
      initialText = mealTitle,
    )

  // Keyed on onMealTitleChange, so a caller that passes a new lambda on each recomposition
  // restarts this collector.
  LaunchedEffect(
    key1 = nameState,
    key2 = onMealTitleChange,
  ) {
    // snapshotFlow emits the current text as soon as collection starts, so onMealTitleChange also
    // receives the initial title and receives it again on every restart, not only on edits.
    snapshotFlow { nameState.text }
      .collectLatest { onMealTitleChange(it.toString()) }
  }

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    WWText(
      text = stringResource(R.string.general_information).lowercase().capitalize(),
      style = WWTextStyle.headerSmall,
    )

    ListContainer(
      modifier =
      Modifier
        .padding(
          top = Spacing8.dimen,
          bottom = Spacing24.dimen,
        )
        .clip(WWShape.RoundedCornerShape(radius = Radius.Medium).shape)
        .background(color = WWTheme.systemTokens.inputFill.colorRef),
    ) {
      // With hasError false, helperText is null and the bottom padding is 0.dp; with it true, both
      // apply together.
      CompoundTextField(
        modifier = Modifier.padding(bottom = if (hasError) Spacing8.dimen else 0.dp),
        label =
        stringResource(
          R.string.meal_builder_add_meal_name,
        ),
        state = nameState,
        placeholder = stringResource(R.string.food_details_name_hint_bds),
        hasError = hasError,
        helperText = if (hasError) stringResource(id = R.string.build_meal_name_help_text) else null,
        keyboardOptions =
        KeyboardOptions(
          imeAction = ImeAction.Next,
        ),
      )
    }
  }
}
