package com.belvarex.myday.plugin

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.getAppComponent
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.myday.analytics.MacrosAnalytics
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.program.experiments.AddingMacrosV2Experiment
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

object MyDayMacrosPlaceholder : MolePlaceholderPlugin {
    override val placeholderName: String = "Macros"

    private lateinit var foodViewModel: MyDayMoleFoodViewModel

    @Composable
    override fun compose(modifier: Modifier) {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        val analytics = getAppComponent(context).analytics().let { MacrosAnalytics(it) }

        // Activity-scoped Mavericks view model lookup
        val mavericksActivity =
            checkNotNull(LocalContext.current.extractActivityFromContext()) {
                "LocalContext is not a ComponentActivity!"
            }
        val composableActivity: ComponentActivity =
            checkNotNull(LocalContext.current.extractActivityFromContext()) {
                "Composable is not hosted in a ComponentActivity!"
            }
        val savedStateRegistryOwner = mavericksActivity.savedStateRegistry
        val viewModelClass: KClass<MyDayMoleFoodViewModel> = MyDayMoleFoodViewModel::class

        val viewModelContext: ViewModelContext =
            remember(mavericksActivity, composableActivity, mavericksActivity, savedStateRegistryOwner) {
                ActivityViewModelContext(
                    composableActivity,
                    composableActivity.intent.extras?.get("mavericks:arg"),
                    mavericksActivity,
                    savedStateRegistryOwner,
                )
            }

        // The class name is the key, so any activity-scoped lookup with the same key in this
        // activity gets the same view model instance.
        val vm: MyDayMoleFoodViewModel = remember(viewModelClass, viewModelContext) {
            MavericksViewModelProvider.get(
                viewModelClass.java,
                MyDayMoleFoodViewModel.State::class.java,
                viewModelContext,
                viewModelClass.java.name,
            )
        }

        // This object is a single app-wide instance, so this field holds the view model from the
        // most recent composition.
        foodViewModel = vm

        val mydaySummary = foodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)
        val selectedConfiguration =
            foodViewModel.selectedNutritionCardTypes.collectAsState()
        val availableConfiguration =
            foodViewModel.availableNutritionCardTypes.collectAsState()

        val loading = foodViewModel.isLoading.collectAsState()
        val error = foodViewModel.error.collectAsState()

        // The message is looked up only while an error is present. Otherwise it is null and
        // NutritionConfigurationView gets no message.
        val errorMessage =  remember(error.value) {
                derivedStateOf {
                    if (error.value != null) `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.macro_configuration_save_error_message) else null
                }
            }

        val isShowingMacrosConfig =
            foodViewModel.isShowingMacrosConfig.collectAsState()


        // Keyed on the selection, so a successful save that changes the selected types recreates
        // this state as false and closes the sheet without an explicit close call.
        val isConfigurationViewVisible =
            remember(selectedConfiguration.value) {
               mutableStateOf(false)
            }

        // The view model's flag is a one-shot request. It is reset to false after opening the
        // sheet so that later recompositions don't reopen it.
        LaunchedEffect(isShowingMacrosConfig.value) {
            if (isShowingMacrosConfig.value == true) {
                isConfigurationViewVisible.component2().invoke(true)
                foodViewModel.setIsShowingMacrosConfig(false)
            }
        }

        if (isConfigurationViewVisible.component1()) {
            val bottomSheetConfig = BottomSheetConfig(false)
            BottomSheet(
                model = BottomSheetModel(
                    type = BottomSheetType.FULL,
                    config = bottomSheetConfig,
                    onDismissClick = { isConfigurationViewVisible.component2().invoke(false) },
                ),
            ) {
                NutritionConfigurationView(
                    selectedTypes = selectedConfiguration.value,
                    availableTypes = availableConfiguration.value,
                    isLoading = loading.value,
                    errorMessage = errorMessage.value,
                    onDismissError = { foodViewModel.clearError() },
                    onCancelClicked = {
                      analytics.trackCancelMacros()
                        isConfigurationViewVisible.component2().invoke(false)
                    },
                    onSaveClicked = {
                        analytics.trackSaveMacros()
                        if (it == selectedConfiguration.value) {
                            isConfigurationViewVisible.component2().invoke(false)
                        } else {
                            // The sheet stays open until the saved selection comes back through
                            // selectedNutritionCardTypes. If the save fails, the sheet stays open
                            // with the error shown.
                            coroutineScope.launch {
                                foodViewModel.setSelectedNutritionCardTypes(it)
                            }
                        }
                    },
                )
            }
        } else {
            // An error left over from a closed sheet is cleared so it is not shown the next time
            // the sheet opens.
            if (error.value != null) {
                foodViewModel.clearError()
            }
        }

        val summary = mydaySummary.value
        // No cards are drawn until the summary has loaded.
        if (summary != null) {
            NutritionCards(
                Modifier.background(WWTheme.systemTokens.bgGrey.colorRef),
                summary,
                analytics,
                selectedConfiguration.value,
                isShowingMacros = AddingMacrosV2Experiment.isShowingMacros(),
            ) {
                // Tapping the cards opens the configuration sheet.
                isConfigurationViewVisible.component2().invoke(true)
            }
        }
    }
}
