/*
 * Renders the nutrition input rows of a food calculator and picks one of five layouts from the
 * region. Each layout copies every incoming NutritionValue field into its own Compose state, keyed
 * on that field, so an edit survives recomposition until the caller passes a different value for
 * that field. Rows write back through per-field lambdas. A LaunchedEffect keyed on those states
 * then rebuilds a NutritionValue and hands it to onNutritionValueUpdated, once on first
 * composition and again after each change. The layouts differ in which fields they show and send:
 * the US one adds added sugar, and the last one uses salt instead of sodium.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.networking.Region
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

// Entry point that picks the labels for the nutrition calculator fields by region.
@Composable
fun CalculatorFieldsLabelsBDS(
    nutritionalValueError: NutritionalValueError? = null,
    region: Region,
    containsAlcohol: Boolean,
    nutritionalValue: NutritionValue,
    onNutritionValueUpdated: (NutritionValue) -> Unit
) {
    // Each listed branch forwards the same four arguments unchanged, and only the layout
    // composable differs. Moving a region between lists therefore changes nothing but which rows
    // it gets and which fields it reports.
    when (region) {
        // The US layout is the only one that builds its result with copy and shows an added-sugar
        // row.
        Region.UNITED_STATES -> CalculatorFieldsLabels_US(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionValue = nutritionalValue
        )

        // Both Canadian entries share one layout and the region itself is not passed on, so the
        // French variant gets the same rows and the same field set.
        Region.CANADA, Region.CANADA_FRENCH -> CalculatorFieldsLabels_CA(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionValue = nutritionalValue
        )

        // Australia and New Zealand share a layout, which rereads the current region on its own to
        // decide whether fiber is optional.
        Region.AUSTRALIA, Region.NEW_ZEALAND -> CalculatorFieldsLabels_AU_ZN(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionValue = nutritionalValue
        )

        // Brazil's layout shows the same nine rows as the Canadian one and also ends on sodium.
        Region.BRAZIL -> CalculatorFieldsLabels_BR(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            nutritionValue = nutritionalValue
        )

        // These regions get the layout that reports salt instead of sodium; its input parameter is
        // named oldNutritionalValue.
        Region.FRANCE, Region.BELGIUM, Region.BELGIUM_FRENCH, Region.GERMANY, Region.NETHERLANDS, Region.SWEDEN,
        Region.SWITZERLAND_GERMAN, Region.SWITZERLAND_FRENCH, Region.UNITED_KINGDOM -> CalculatorFieldsLabels_OtherRegions(
            nutritionalValueError = nutritionalValueError,
            containsAlcohol = containsAlcohol,
            onNutritionValueUpdated = onNutritionValueUpdated,
            oldNutritionalValue = nutritionalValue
        )

        // Other regions show no calculator fields.
        else -> {}
    }
}

// Lays out the nutrition value calculator fields, wiring each field to its state
// and reporting changes back to the caller.
@Composable
private fun CalculatorFieldsLabels_US(
    nutritionalValueError: NutritionalValueError?,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    nutritionValue: NutritionValue,
) {
    // Each state is keyed on the incoming field, so remember drops the local text and reseeds it
    // whenever the caller sends a different value for that field. Example: the caller passes
    // calories "120", the user types "150" and the state becomes "150". If the caller then echoes
    // "150" back, the state is recreated holding the same text, so the effect below does not
    // relaunch.
    var percentAlcohol by remember(nutritionValue.percentAlcohol) { mutableStateOf(nutritionValue.percentAlcohol) }
    var calories by remember(nutritionValue.calories) { mutableStateOf(nutritionValue.calories) }
    var fat by remember(nutritionValue.fat) { mutableStateOf(nutritionValue.fat) }
    var saturatedFat by remember(nutritionValue.saturatedFat) { mutableStateOf(nutritionValue.saturatedFat) }
    var sodium by remember(nutritionValue.sodium) { mutableStateOf(nutritionValue.sodium) }
    var carbohydrates by remember(nutritionValue.carbohydrates) { mutableStateOf(nutritionValue.carbohydrates) }
    var fiber by remember(nutritionValue.fiber) { mutableStateOf(nutritionValue.fiber) }
    var sugar by remember(nutritionValue.sugar) { mutableStateOf(nutritionValue.sugar) }
    var addedSugar by remember(nutritionValue.addedSugar) { mutableStateOf(nutritionValue.addedSugar) }
    var protein by remember(nutritionValue.protein) { mutableStateOf(nutritionValue.protein) }

    // rememberUpdatedState makes error follow the latest nutritionalValueError on every
    // recomposition. It is not a key of the effect below, so a new error in this layout redraws
    // the rows but does not re-send the value.
    val error by rememberUpdatedState(nutritionalValueError)

    // LaunchedEffect runs its block on first composition and again whenever any key differs by
    // equals from the previous run, cancelling that run first. The block calls
    // onNutritionValueUpdated without suspending, so each change yields one callback.
    LaunchedEffect(
        percentAlcohol, calories, fat, saturatedFat, sodium,
        carbohydrates, fiber, sugar, addedSugar, protein,
    ) {
        // copy keeps every field of nutritionValue that is not named here, whereas the other
        // layouts construct a fresh NutritionValue. Because nutritionValue is not a key, the
        // instance copied is the one captured when the effect last launched.
        val updated =
            nutritionValue.copy(
                calories = calories,
                fat = fat,
                saturatedFat = saturatedFat,
                carbohydrates = carbohydrates,
                fiber = fiber,
                sugar = sugar,
                protein = protein,
                addedSugar = addedSugar,
                sodium = sodium,
                percentAlcohol = percentAlcohol,
            )
        // The rebuilt value is sent even when it equals the incoming one, which is the case on the
        // first run.
        onNutritionValueUpdated(updated)
    }

    // Every row gets the current text and a lambda that writes only its own state. That write
    // triggers recomposition and, through the keys above, the callback.
    BDSAlcoholCalculatorRowField(
        label = percentAlcohol,
        errorState = error,
        containsAlcohol = containsAlcohol,
        alcohol = { alcohol -> percentAlcohol = alcohol },
    )

    BDSCaloriesCalculatorRowField(
        previousInputText = calories,
        errorState = error,
        calories = { updatedCalories -> calories = updatedCalories },
    )

    BDSFatCalculatorRowField(
        previousInputText = fat,
        errorState = error,
        fat = { updatedFat -> fat = updatedFat },
    )

    BDSSaturatedFatCalculatorRowField(
        previousInputText = saturatedFat,
        errorState = error,
        saturatedFat = { updatedSaturatedFat -> saturatedFat = updatedSaturatedFat },
    )

    // In this layout sodium follows saturated fat, while the Canadian, Australian and Brazilian
    // layouts put it last.
    BDSSodiumCalculatorRowField(
        previousInputText = sodium,
        errorState = error,
        sodium = { updatedSodium -> sodium = updatedSodium },
    )

    BDSCarbCalculatorRowField(
        previousInputText = carbohydrates,
        errorState = error,
        carb = { updatedCarb -> carbohydrates = updatedCarb },
    )

    BDSFiberCalculatorRowField(
        previousInputText = fiber,
        errorState = error,
        fiber = { updatedFiber -> fiber = updatedFiber },
    )

    BDSSugarCalculatorRowField(
        previousInputText = sugar,
        errorState = error,
        sugar = { updatedSugar -> sugar = updatedSugar },
    )

    BDSAddedSugarCalculatorRowField(
        previousInputText = addedSugar,
        errorState = error,
        addedSugar = { updatedAddedSugar -> addedSugar = updatedAddedSugar },
    )

    // Protein is the last row here and receives true as its positional third argument. The other
    // layouts pass isLastField = true to their final row instead.
    BDSProteinCalculatorRowField(
        previousInputText = protein,
        errorState = error,
        true,
        protein = { updatedProtein -> protein = updatedProtein },
    )
}

// Lays out the calculator's labelled nutrition fields, keeps each field's text in state,
// and reports the whole set of values back when any of them changes.
@Composable
private fun CalculatorFieldsLabels_CA(
    nutritionalValueError: NutritionalValueError?,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    nutritionValue: NutritionValue,
) {
    // Same keyed-state scheme as the US layout but without added sugar, so addedSugar is neither
    // shown nor sent from here.
    var percentAlcohol by remember(nutritionValue.percentAlcohol) {
        mutableStateOf(nutritionValue.percentAlcohol)
    }
    var calories by remember(nutritionValue.calories) {
        mutableStateOf(nutritionValue.calories)
    }
    var fat by remember(nutritionValue.fat) {
        mutableStateOf(nutritionValue.fat)
    }
    var saturatedFat by remember(nutritionValue.saturatedFat) {
        mutableStateOf(nutritionValue.saturatedFat)
    }
    var carbohydrates by remember(nutritionValue.carbohydrates) {
        mutableStateOf(nutritionValue.carbohydrates)
    }
    var fiber by remember(nutritionValue.fiber) {
        mutableStateOf(nutritionValue.fiber)
    }
    var sugar by remember(nutritionValue.sugar) {
        mutableStateOf(nutritionValue.sugar)
    }
    var protein by remember(nutritionValue.protein) {
        mutableStateOf(nutritionValue.protein)
    }
    var sodium by remember(nutritionValue.sodium) {
        mutableStateOf(nutritionValue.sodium)
    }
    // Unlike the US layout, the error is held in its own state keyed on nutritionalValueError, and
    // that state is a key of the effect below. Example: the caller passes a new error while
    // calories stay "150"; the state is recreated with a different value, the effect relaunches,
    // and "150" is sent again along with the other fields.
    var nutritionalValueErrorState by remember(nutritionalValueError) {
        mutableStateOf(nutritionalValueError)
    }

    // There are ten keys, the nine field states plus the error state. They are read through
    // delegated properties, so the keys are the current values rather than the state objects.
    LaunchedEffect(
        percentAlcohol,
        calories,
        fat,
        saturatedFat,
        carbohydrates,
        fiber,
        sugar,
        protein,
        sodium,
        nutritionalValueErrorState
    ) {
        // A new NutritionValue is built from nine fields, so any property not listed takes the
        // constructor's default rather than the incoming value. The error state is a key but is
        // not part of the result.
        onNutritionValueUpdated.invoke(
            NutritionValue(
                percentAlcohol = percentAlcohol,
                calories = calories,
                fat = fat,
                saturatedFat = saturatedFat,
                carbohydrates = carbohydrates,
                fiber = fiber,
                sugar = sugar,
                protein = protein,
                sodium = sodium
            )
        )
    }

    // The alcohol row comes first, and its containsAlcohol flag is passed straight through from
    // the caller.
    BDSAlcoholCalculatorRowField(
        label = percentAlcohol,
        errorState = nutritionalValueErrorState,
        containsAlcohol = containsAlcohol,
        alcohol = { alcohol ->
            percentAlcohol = alcohol
        }
    )

    BDSCaloriesCalculatorRowField(
        previousInputText = calories,
        errorState = nutritionalValueErrorState,
        calories = { updatedCalories ->
            calories = updatedCalories
        }
    )

    BDSFatCalculatorRowField(
        previousInputText = fat,
        errorState = nutritionalValueErrorState,
        fat = { updatedFat ->
            fat = updatedFat
        }
    )

    BDSSaturatedFatCalculatorRowField(
        previousInputText = saturatedFat,
        errorState = nutritionalValueErrorState,
        saturatedFat = { updatedSaturatedFat ->
            saturatedFat = updatedSaturatedFat
        }
    )

    BDSCarbCalculatorRowField(
        previousInputText = carbohydrates,
        errorState = nutritionalValueErrorState,
        carb = { updatedCarb ->
            carbohydrates = updatedCarb
        }
    )

    BDSFiberCalculatorRowField(
        previousInputText = fiber,
        errorState = nutritionalValueErrorState,
        fiber = { updatedFiber ->
            fiber = updatedFiber
        }
    )

    BDSSugarCalculatorRowField(
        previousInputText = sugar,
        errorState = nutritionalValueErrorState,
        sugar = { newSugar ->
            sugar = newSugar
        }
    )

    BDSProteinCalculatorRowField(
        previousInputText = protein,
        errorState = nutritionalValueErrorState,
        protein = { newProtein ->
            protein = newProtein
        }
    )

    // Sodium closes this layout, so it is the row given isLastField = true.
    BDSSodiumCalculatorRowField(
        previousInputText = sodium,
        errorState = nutritionalValueErrorState,
        isLastField = true,
        sodium = { updatedSodium ->
            sodium = updatedSodium
        }
    )
}

/**
 * Same keyed-state scheme as the Canadian layout, except that MutableState objects are read and
 * written through .value instead of delegated properties.
 */
@Composable
private fun CalculatorFieldsLabels_AU_ZN(
    nutritionalValueError: NutritionalValueError?,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    nutritionValue: NutritionValue
) {
    // The region is read from Region.Provider.currentRegion rather than passed in, so it can
    // disagree with the region the entry point switched on. It is used only for the fiber row.
    val region = Region.Provider.currentRegion

    // Remember each input's value as a state, and detect changes based on it.
    // If anything changes, we notify the composition consumer and pass
    // the updated value as a result.
    val percentAlcohol = remember(nutritionValue.percentAlcohol) {
        mutableStateOf(nutritionValue.percentAlcohol)
    }
    val calories = remember(nutritionValue.calories) {
        mutableStateOf(nutritionValue.calories)
    }
    val fat = remember(nutritionValue.fat) {
        mutableStateOf(nutritionValue.fat)
    }
    val saturatedFat = remember(nutritionValue.saturatedFat) {
        mutableStateOf(nutritionValue.saturatedFat)
    }
    val carbohydrates = remember(nutritionValue.carbohydrates) {
        mutableStateOf(nutritionValue.carbohydrates)
    }
    val fiber = remember(nutritionValue.fiber) {
        mutableStateOf(nutritionValue.fiber)
    }
    val sugar = remember(nutritionValue.sugar) {
        mutableStateOf(nutritionValue.sugar)
    }
    val protein = remember(nutritionValue.protein) {
        mutableStateOf(nutritionValue.protein)
    }
    val sodium = remember(nutritionValue.sodium) {
        mutableStateOf(nutritionValue.sodium)
    }
    val error = remember(nutritionalValueError) {
        mutableStateOf(nutritionalValueError)
    }

    // The keys are the .value reads, so the effect relaunches on changed contents, not on a new
    // state object. When a remember key changes and the fresh state holds the same text, nothing
    // is re-sent.
    LaunchedEffect(percentAlcohol.value, calories.value, fat.value, saturatedFat.value, carbohydrates.value, fiber.value, sugar.value, protein.value, sodium.value, error.value) {
        // Same construction as the Canadian layout: nine fields, the error excluded, and all other
        // properties left to the constructor defaults.
        onNutritionValueUpdated.invoke(
            NutritionValue(
                calories = calories.value,
                fat = fat.value,
                saturatedFat = saturatedFat.value,
                carbohydrates = carbohydrates.value,
                fiber = fiber.value,
                sugar = sugar.value,
                protein = protein.value,
                sodium = sodium.value,
                percentAlcohol = percentAlcohol.value
            )
        )
    }

    BDSAlcoholCalculatorRowField(
        label = percentAlcohol.value,
        errorState = error.value,
        alcohol = { alcohol -> percentAlcohol.value = alcohol },
        containsAlcohol = containsAlcohol
    )
    BDSCaloriesCalculatorRowField(
        previousInputText = calories.value,
        errorState = error.value,
        calories = { updatedCalories -> calories.value = updatedCalories }
    )
    BDSFatCalculatorRowField(
        previousInputText = fat.value,
        errorState = error.value,
        fat = { updatedFat ->
            fat.value = updatedFat
        }
    )
    BDSSaturatedFatCalculatorRowField(
        previousInputText = saturatedFat.value,
        errorState = error.value,
        saturatedFat = { updatedSaturatedFat ->
            saturatedFat.value = updatedSaturatedFat
        }
    )
    BDSCarbCalculatorRowField(
        previousInputText = carbohydrates.value,
        errorState = error.value,
        carb = { updatedCarb -> carbohydrates.value = updatedCarb }
    )
    // Fiber is marked optional only when the current region is exactly Australia, so for New
    // Zealand the flag is false.
    BDSFiberCalculatorRowField(
        previousInputText = fiber.value,
        errorState = error.value,
        isFieldOptional = region == Region.AUSTRALIA,
        fiber = { updatedFiber -> fiber.value = updatedFiber }
    )
    BDSSugarCalculatorRowField(
        previousInputText = sugar.value,
        errorState = error.value,
        sugar = { updatedSugar -> sugar.value = updatedSugar }
    )
    BDSProteinCalculatorRowField(
        previousInputText = protein.value,
        errorState = error.value,
        protein = { updatedProtein -> protein.value = updatedProtein }
    )
    // Sodium is the final row here and carries isLastField = true.
    BDSSodiumCalculatorRowField(
        previousInputText = sodium.value,
        errorState = error.value,
        isLastField = true,
        sodium = { updatedSodium -> sodium.value = updatedSodium }
    )
}

// Builds the calculator's labelled nutrition fields, keeps their text in state,
// and reports edits upward.
@Composable
private fun CalculatorFieldsLabels_BR(
  nutritionalValueError: NutritionalValueError?,
  containsAlcohol: Boolean,
  onNutritionValueUpdated: (NutritionValue) -> Unit,
  nutritionValue: NutritionValue
) {
  // The State objects are kept rather than delegated so that each can serve as a remember key for
  // its row's lambda further down.
  val percentAlcoholState = remember(nutritionValue.percentAlcohol) { mutableStateOf(nutritionValue.percentAlcohol) }
  val caloriesState = remember(nutritionValue.calories) { mutableStateOf(nutritionValue.calories) }
  val fatState = remember(nutritionValue.fat) { mutableStateOf(nutritionValue.fat) }
  val saturatedFatState = remember(nutritionValue.saturatedFat) { mutableStateOf(nutritionValue.saturatedFat) }
  val carbsState = remember(nutritionValue.carbohydrates) { mutableStateOf(nutritionValue.carbohydrates) }
  val fiberState = remember(nutritionValue.fiber) { mutableStateOf(nutritionValue.fiber) }
  val sugarState = remember(nutritionValue.sugar) { mutableStateOf(nutritionValue.sugar) }
  val proteinState = remember(nutritionValue.protein) { mutableStateOf(nutritionValue.protein) }
  val sodiumState = remember(nutritionValue.sodium) { mutableStateOf(nutritionValue.sodium) }
  // The error state is keyed on the incoming error and, like the field states, is listed among the
  // effect keys.
  val nutritionalValueErrorState = remember(nutritionalValueError) { mutableStateOf(nutritionalValueError) }

  // The effect relaunches when any field text or the error changes, and its first run reports the
  // seeded values unchanged.
  LaunchedEffect(
    percentAlcoholState.value,
    caloriesState.value,
    fatState.value,
    saturatedFatState.value,
    carbsState.value,
    fiberState.value,
    sugarState.value,
    proteinState.value,
    sodiumState.value,
    nutritionalValueErrorState.value
  ) {
    // The value is built fresh from the nine states, so properties not listed get the constructor
    // defaults; the error state is read only as a key.
    val value = NutritionValue(
      calories = caloriesState.value,
      fat = fatState.value,
      saturatedFat = saturatedFatState.value,
      carbohydrates = carbsState.value,
      fiber = fiberState.value,
      sugar = sugarState.value,
      protein = proteinState.value,
      sodium = sodiumState.value,
      percentAlcohol = percentAlcoholState.value,
    )

    onNutritionValueUpdated(value)
  }

  // Each lambda is remembered against its state object, so a row receives the same lambda instance
  // across recompositions. A new lambda is created only when that state is recreated because the
  // incoming field changed.
  BDSAlcoholCalculatorRowField(
    label = percentAlcoholState.value,
    errorState = nutritionalValueErrorState.value,
    containsAlcohol = containsAlcohol,
    alcohol = remember(percentAlcoholState) {
      { alcohol: String ->
        percentAlcoholState.value = alcohol
      }
    }
  )

  BDSCaloriesCalculatorRowField(
    previousInputText = caloriesState.value,
    errorState = nutritionalValueErrorState.value,
    calories = remember(caloriesState) {
      { updatedCalories: String ->
        caloriesState.value = updatedCalories
      }
    }
  )

  BDSFatCalculatorRowField(
    previousInputText = fatState.value,
    errorState = nutritionalValueErrorState.value,
    fat = remember(fatState) {
      { updatedFat: String ->
        fatState.value = updatedFat
      }
    }
  )

  BDSSaturatedFatCalculatorRowField(
    previousInputText = saturatedFatState.value,
    errorState = nutritionalValueErrorState.value,
    saturatedFat = remember(saturatedFatState) {
      { updatedSaturatedFat: String ->
        saturatedFatState.value = updatedSaturatedFat
      }
    }
  )

  BDSCarbCalculatorRowField(
    previousInputText = carbsState.value,
    errorState = nutritionalValueErrorState.value,
    carb = remember(carbsState) {
      { updatedCarb: String ->
        carbsState.value = updatedCarb
      }
    }
  )

  BDSFiberCalculatorRowField(
    previousInputText = fiberState.value,
    errorState = nutritionalValueErrorState.value,
    fiber = remember(fiberState) {
      { updatedFiber: String ->
        fiberState.value = updatedFiber
      }
    }
  )

  BDSSugarCalculatorRowField(
    previousInputText = sugarState.value,
    errorState = nutritionalValueErrorState.value,
    sugar = remember(sugarState) {
      { updatedSugar: String ->
        sugarState.value = updatedSugar
      }
    }
  )

  BDSProteinCalculatorRowField(
    previousInputText = proteinState.value,
    errorState = nutritionalValueErrorState.value,
    protein = remember(proteinState) {
      { updatedProtein: String ->
        proteinState.value = updatedProtein
      }
    }
  )

  // Sodium is the last row and gets isLastField = true, matching the Canadian and Australian
  // layouts.
  BDSSodiumCalculatorRowField(
    previousInputText = sodiumState.value,
    errorState = nutritionalValueErrorState.value,
    isLastField = true,
    sodium = remember(sodiumState) {
      { updatedSodium: String ->
        sodiumState.value = updatedSodium
      }
    }
  )
}

// Nutrition input rows for the other regions; each field's text is kept in state and the
// combined value is reported whenever a field or the error changes.
@Composable
private fun CalculatorFieldsLabels_OtherRegions(
    nutritionalValueError: NutritionalValueError?,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    oldNutritionalValue: NutritionValue,
) {
    // Same keyed-state scheme, but there is no sodium state: salt takes its place in both the rows
    // and the reported value.
    val alcohol = remember(oldNutritionalValue.percentAlcohol) { mutableStateOf(oldNutritionalValue.percentAlcohol) }

    val calories = remember(oldNutritionalValue.calories) {mutableStateOf(oldNutritionalValue.calories)}
    val fat = remember(oldNutritionalValue.fat) { mutableStateOf(oldNutritionalValue.fat) }
    val saturatedFat = remember(oldNutritionalValue.saturatedFat) { mutableStateOf(oldNutritionalValue.saturatedFat) }
    val carbs = remember(oldNutritionalValue.carbohydrates) { mutableStateOf(oldNutritionalValue.carbohydrates) }
    val fiber = remember(oldNutritionalValue.fiber) { mutableStateOf(oldNutritionalValue.fiber) }
    val sugar = remember(oldNutritionalValue.sugar) { mutableStateOf(oldNutritionalValue.sugar) }
    val protein = remember(oldNutritionalValue.protein) { mutableStateOf(oldNutritionalValue.protein) }
    // Salt is seeded from oldNutritionalValue.salt, a field that no other layout reads or sends.
    val salt = remember(oldNutritionalValue.salt) { mutableStateOf(oldNutritionalValue.salt) }
    val nutritionErrors = remember(nutritionalValueError) { mutableStateOf(nutritionalValueError) }

    // The keys include the error state, so a new incoming error re-sends the current fields even
    // if no text changed.
    LaunchedEffect(
        alcohol.value,
        calories.value,
        fat.value,
        saturatedFat.value,
        carbs.value,
        fiber.value,
        sugar.value,
        protein.value,
        salt.value,
        nutritionErrors.value,
    ) {
        // Named arguments make the listed order irrelevant. Sodium and every other unlisted
        // property take the constructor defaults.
        onNutritionValueUpdated(
            NutritionValue(
                calories = calories.value,
                fat = fat.value,
                saturatedFat = saturatedFat.value,
                salt = salt.value,
                carbohydrates = carbs.value,
                fiber = fiber.value,
                sugar = sugar.value,
                protein = protein.value,
                percentAlcohol = alcohol.value,
            )
        )
    }

    // These rows use it-lambdas that write straight into the matching state; unlike the Brazilian
    // layout, they are not wrapped in remember.
    BDSAlcoholCalculatorRowField(
        label = alcohol.value,
        errorState = nutritionErrors.value,
        containsAlcohol = containsAlcohol,
        alcohol = { alcohol.value = it },
    )
    BDSCaloriesCalculatorRowField(
        previousInputText = calories.value,
        errorState = nutritionErrors.value,
        calories = { calories.value = it },
    )
    BDSFatCalculatorRowField(
        previousInputText = fat.value,
        errorState = nutritionErrors.value,
        fat = { fat.value = it },
    )
    BDSSaturatedFatCalculatorRowField(
        previousInputText = saturatedFat.value,
        errorState = nutritionErrors.value,
        saturatedFat = { saturatedFat.value = it },
    )
    BDSCarbCalculatorRowField(
        previousInputText = carbs.value,
        errorState = nutritionErrors.value,
        carb = { carbs.value = it },
    )
    BDSFiberCalculatorRowField(
        previousInputText = fiber.value,
        errorState = nutritionErrors.value,
        fiber = { fiber.value = it },
    )
    BDSSugarCalculatorRowField(
        previousInputText = sugar.value,
        errorState = nutritionErrors.value,
        sugar = { sugar.value = it },
    )
    BDSProteinCalculatorRowField(
        previousInputText = protein.value,
        errorState = nutritionErrors.value,
        protein = { protein.value = it },
    )
    // Salt is the final row and gets isLastField = true. Its lambda writes into salt.value, which
    // is one of the effect keys, so each salt edit reaches onNutritionValueUpdated.
    BDSSaltCalculatorRowField(
        previousInputText = salt.value,
        errorState = nutritionErrors.value,
        isLastField = true,
        salt = {  salt.value  = it},
    )
}
