/*
 * Runs a screen that turns a plate photo into a list of food items, tracking the chosen image,
 * camera permission and the processing result in one Mavericks state. Actions enter through
 * handleAction and change state; ImageAccepted needs an earlier ImageSelected, because it
 * force-unwraps selectedImageUri. On accept, the photo is compressed and sent through the use
 * case, and each returned food that has portions gets its serving text and points rescaled before
 * it is mapped to a UI model. execute writes the loading, success and failure phases back into
 * state.
 */
package com.belvarex.plateiq.ui.mvi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.pickers.FoodFractionEnum
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.plateiq.data.PlateIQApi
import com.belvarex.plateiq.data.PlateIQRepository
import com.belvarex.plateiq.domain.PlateIQUseCase
import com.belvarex.plateiq.utils.PhotoPickerUtil
import kotlin.math.roundToInt
import kotlin.math.truncate
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PlateIQViewModel(
    val plateIQUseCase: PlateIQUseCase,
    val imageFileHelper: PhotoPickerUtil,
    private val userManager: UserManager
) : BaseViewModel<PlateIQViewModel.PlateIQAction, PlateIQViewModel.State>(State()) {

    /**
     * Starts as false and updates eagerly from userFlow, so it reads false until the first user is
     * emitted.
     */
    val isGlpEnabled: StateFlow<Boolean> = userManager
        .userFlow
        .map { it.hasGlp }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override fun handleAction(action: PlateIQAction) {
        when (action) {
            is PlateIQAction.ResetState -> {
                // Builds a fresh default State, so image, result, error and flags are all cleared;
                // only the permission result carries over.
                setState {
                    State(
                        permissionsGranted = this.permissionsGranted // don't reset current permission status
                    )
                }
            }

            is PlateIQAction.ImageSelected -> {
                setState {
                    copy(
                        selectedImageUri = action.imageUri
                    )
                }
            }

            is PlateIQAction.ImageAccepted -> {
                withState {
                    // Throws if no image is selected, including right after ResetState, so
                    // ImageSelected must come before ImageAccepted.
                    val imageUri = it.selectedImageUri!!
                    handleImageAccepted(imageUri)
                }
            }

            is PlateIQAction.CheckExistingPermissions -> {
                // Only the camera permission is checked; until this action runs,
                // permissionsGranted stays null, which tells "not checked yet" apart from
                // "denied".
                val cameraPermissionStatus = ContextCompat.checkSelfPermission(
                    action.context,
                    Manifest.permission.CAMERA
                )
                setState {
                    copy(
                        permissionsGranted = cameraPermissionStatus == PackageManager.PERMISSION_GRANTED
                    )
                }
            }
        }
    }

    private fun handleImageAccepted(imageUri: Uri) {
        // Set before the background work starts, so isReviewingPhoto turns false at once and the
        // preview leaves even while loading.
        setState {
            copy(
                isImageAccepted = true
            )
        }
        suspend {
            // A timestamp in the file name gives each accepted photo its own name.
            val imageName = "PLATE_IQ_${System.currentTimeMillis()}.jpg"
            val file = imageFileHelper.compressAndGetImageFromUri(imageUri, imageName)
            plateIQUseCase
                .processImage(file)
                .let { response ->
                    val extractionId = response.extractionId
                    // Foods whose portions list is null or empty are dropped and never reach the
                    // UI.
                    val listOfSearchFood = response.foodAndMeals.filter { !it.portions.isNullOrEmpty() }
                    listOfSearchFood.map { searchFood ->
                        with(searchFood) {
                            // Splits the scaled size into whole and fractional parts, e.g. 2.5
                            // gives portionSizeInt 2.0 and foodFraction 0.5, producing "2 " + the
                            // 0.5 fraction text + " " + portionDisplayName; 0.75 gives no whole
                            // part, so the text starts with the fraction.
                            val realPortionSize = this.portionSizeScaled
                            val portionSizeInt = truncate(realPortionSize)
                            val portionDisplayDesc = realPortionSize - portionSizeInt
                            val foodFraction = portionDisplayDesc.toFloat()
                            // A scaled size of exactly 0.0 keeps the existing serving text and
                            // points unchanged.
                            val servingDesc = if (realPortionSize == 0.0) {
                                this._servingDesc
                            } else {
                                // portionSizeInt is already truncated, so roundToInt only converts
                                // it to Int here.
                                val displayPortionsInt = portionSizeInt.roundToInt()
                                val integralSize = if (displayPortionsInt > 0) "${displayPortionsInt} " else ""
                                val enum: FoodFractionEnum = FoodFractionEnum.fromFloatValue(foodFraction)
                                "$integralSize${enum.fraction} $portionDisplayName"
                            }
                            this._servingDesc = servingDesc
                            val points = if (realPortionSize == 0.0) {
                                this.points
                            } else {
                                // Points are recomputed from the per-serving value and the scaled
                                // size rather than taken from the response.
                                calculatePoints(pointsPerServing, realPortionSize.toFloat())
                            }
                            this.points = points
                            this.portionSize = realPortionSize
                        }
                        // The GLP servings and protein grams are copied from the per-serving
                        // figures as Floats before mapping, so the UI model receives them.
                        searchFood.glpServings = searchFood.produceForServings.toFloat()
                        searchFood.proteinGrams = searchFood.proteinForServings.toFloat()
                        FoodItemUiModelMapper
                            .toFoodItemUiModel(searchFood)
                    } to extractionId
                }
        }.execute {
            // Success unpacks the (items, extractionId) pair and clears any earlier error; Fail
            // sets the error but keeps any earlier list; any other phase leaves state as it is.
            when (it) {
                is Loading -> {
                    copy(isLoading = true)
                }
                is Success -> {
                    val (listOfSearchFood, extractionId) = it.invoke()
                    copy(
                        isLoading = false,
                        error = null,
                        foodAndMealItems = listOfSearchFood,
                        extractionId = extractionId
                    )
                }
                is Fail -> {
                    copy(isLoading = false, error = it.error)
                }
                else -> {
                    this
                }
            }
        }
    }

    /**
     * Morning, midday and evening each get their own icon and label; every other TimeOfDay value
     * falls back to snack.
     */
    internal fun getMealTimeUiModel(timeOfDay: TimeOfDay): MealTimeUiModel {
        return when (timeOfDay) {
            TimeOfDay.MORNING -> {
                MealTimeUiModel(
                    mealTimeIcon = R.drawable.icon_morning_time,
                    mealTimeStringRes = R.string.breakfast,
                )
            }
            TimeOfDay.MIDDAY -> MealTimeUiModel(
                mealTimeIcon = R.drawable.icon_lunch_time,
                mealTimeStringRes = R.string.lunch,
            )
            TimeOfDay.EVENING -> MealTimeUiModel(
                mealTimeIcon = R.drawable.icon_dinner_time,
                mealTimeStringRes = R.string.dinner,
            )
            else -> MealTimeUiModel(
                mealTimeIcon = R.drawable.icon_snack_time,
                mealTimeStringRes = R.string.snack
            )
        }
    }

    companion object : MavericksViewModelFactory<PlateIQViewModel, State> {
        /**
         * The incoming state is not used; every call builds a new API, repository and use-case
         * chain from the application.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): PlateIQViewModel {
            val app = viewModelContext.app<BaseApplication>()
            return PlateIQViewModel(
                PlateIQUseCase(PlateIQRepository(PlateIQApi(app))),
                PhotoPickerUtil(app),
                app.appComponent.userManager(),
            )
        }
    }

    data class State(
        val selectedImageUri: Uri? = null,
        val isLoading: Boolean = false,
        val error: Throwable? = null,
        val isImageAccepted: Boolean = false,
        val foodAndMealItems: List<FoodItemUiModel>? = null,
        val extractionId: String? = null,
        val permissionsGranted: Boolean? = null
    ) : MavericksState {
        /**
         * Computed once when each State copy is made: true only while an image is chosen but not
         * yet accepted.
         */
        val isReviewingPhoto: Boolean = selectedImageUri != null && !isImageAccepted
    }

    sealed class PlateIQAction {
        data object ResetState : PlateIQAction()
        /**
         * Uri.EMPTY is not null, so ImageSelected() with the default still makes isReviewingPhoto
         * true.
         */
        data class ImageSelected(val imageUri: Uri = Uri.EMPTY) : PlateIQAction()
        data object ImageAccepted : PlateIQAction()
        data class CheckExistingPermissions(val context: Context) : PlateIQAction()
    }
}
