/*
 * Drives a meal-building screen. UI actions arrive through handleAction, and each handler edits
 * the shared temp meal item list held by modelManagerFoods. The handler then publishes the outcome
 * as fields in the Mavericks state, such as exitState, removeMealItem, openMealDetails,
 * updatePoints and createOrUpdateClickState. The mutable meal and tracked* fields are filled by
 * LoadModel or InitializeMealModel and read later by CreateOrUpdate, which dereferences meal with
 * !!, so a model has to be set up before saving. Loading and points requests run on the io
 * scheduler and report back on the main thread, and their subscriptions are disposed in onCleared.
 */
package com.belvarex.food.builder.meal.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.squareup.moshi.Moshi
import com.belvarex.food.FoodConstants
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.builder.meal.MealBuilderUseCase
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.data.TempItemSource
import com.belvarex.food.common.data.TempMealItemsUseCase
import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.requests.BuilderRequestFactory
import com.belvarex.food.common.requests.Request
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.common.requests.TrackItemRequestFactory
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.points.model.Item
import com.belvarex.food.points.model.MealPointsRequest
import com.belvarex.food.points.model.PointsResult
import com.belvarex.food.points.service.PointsService
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.common.main.ProgramPlanUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Every collaborator is passed in by the companion factory, and initialState is kept so that its
 * isSaveAsMeal flag can be read later, after loading and after saving.
 */
class MealBuilderViewModel(
    private val initialState: MealBuilderState,
    private val modelManagerFoods: ModelManagerFoods,
    private val tempMealItemsUseCase: TempMealItemsUseCase,
    private val mealBuilderUseCase: MealBuilderUseCase,
    private val modelManagerTracking: ModelManagerTracking,
    private val userManager: UserManager,
    private val pointsService: PointsService,
    private val programPlanUseCase: ProgramPlanUseCase
) : BaseViewModel<MealBuilderAction, MealBuilderState>(initialState) {

    var isEnableCreateOrUpdate = false
    var isRootScreen = false
    /**
     * Working copy of the meal being built. It is replaced by initState, by the server or local
     * load, or by a copy holding the tracked items. Its items are compared with the temp list to
     * decide whether leaving needs confirmation.
     */
    var meal: Meal? = null
    var initialized = false
    private val disposable = CompositeDisposable()
    /**
     * Set only by handleLoadModel when the action reports an existing tracked date. The
     * save-as-meal path dereferences it with !!, so that mode needs a tracked load first.
     */
    var trackedDate: String? = null
        private set
    var trackedTimeOfDay: TimeOfDay? = null
    /**
     * The originally tracked entries. Their entryIds become the delete requests sent when a
     * save-as-meal completes.
     */
    var trackedItems: ArrayList<ParcelableFoodItem>? = null
        private set
    /**
     * Recomputed on every read. It is true only when a user is returned and the current meal
     * reports ownership by that user's uuid string. A null meal or a null user yields false.
     */
    val isEditing: Boolean
        get() {
            val user = userManager.getUserBlocking()
            if (user != null && meal?.isOwnedBy(user.uuid.toString()) == true) {
                return true
            }
            return false
        }
    /**
     * Exposes the same temp list that the handlers below mutate directly through
     * modelManagerFoods.
     */
    val mealItems: TempItemSource<MealItem>
        get() = modelManagerFoods.tempMealItems
    /**
     * Fetched anew on each access and converted to a string only for the points request.
     */
    private val programPlan: ProgramPlan
        get() {
            return programPlanUseCase.programPlan()
        }

    /**
     * Copied from the LoadModel action and echoed back in the success state after create or
     * update.
     */
    var isEditOrCustomize = false
        private set

    /**
     * Resolves dependencies from the activity's food component, apart from the user manager, which
     * comes from the activity's app component.
     */
    companion object : MavericksViewModelFactory<MealBuilderViewModel, MealBuilderState> {
        override fun create(viewModelContext: ViewModelContext, state: MealBuilderState): MealBuilderViewModel {
            val component = FoodSingleton.getComponent(viewModelContext.activity)
            return MealBuilderViewModel(
                state, component.modelManagerFoods, component.tempMealItemsUseCase,
                component.mealBuilderUseCase, component.modelManagerTracking,
                viewModelContext.activity.appComponent.userManager(),
                component.pointsService, component.programPlanUseCase()
            )
        }
    }

    /**
     * Each action type maps to one handler. ClearTempMeals empties the temp list without touching
     * state.
     */
    override fun handleAction(action: MealBuilderAction) {
        when (action) {
            is MealBuilderAction.ShowLoading -> handleShowLoading(action.show)
            is MealBuilderAction.LoadModel -> handleLoadModel(action)
            is MealBuilderAction.CreateOrUpdate -> handleCreateOrUpdateClickAction(action)
            is MealBuilderAction.InitializeMealModel -> handleInitializeMealModel(action)
            is MealBuilderAction.OnMealItemClick -> handleOnMealItemClick(action)
            is MealBuilderAction.RemoveMealItem -> handleRemoveMealItem(action)
            is MealBuilderAction.Back -> handleBack(action)
            is MealBuilderAction.UpdateMealItems -> handleUpdateMealItems(action)
            MealBuilderAction.ClearTempMeals -> modelManagerFoods.tempMealItems.clear()
            MealBuilderAction.UpdatePoints -> handleUpdatePoints()
        }
    }

    /**
     * When the flag is set, the temp list is pruned and the remaining items are published. Either
     * way, removeMealItem and updatePoints are reset so earlier values are not seen again
     * alongside this update.
     */
    private fun handleUpdateMealItems(updateMealItemsAction: MealBuilderAction.UpdateMealItems) {
        if (updateMealItemsAction.updateMealItems) {
            // drop the items that are no longer active
            val iterator = modelManagerFoods.tempMealItems.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // A null isActive is treated the same as false, so such items are removed too.
                if (item.isActive != true) {
                    iterator.remove()
                }
            }
            setState {
                copy(
                    removeMealItem = null,
                    updateMealItems = UpdateMealItems(modelManagerFoods.tempMealItems.toList()),
                    updatePoints = null
                )
            }
        } else {
            setState {
                copy(removeMealItem = null, updateMealItems = null, updatePoints = null)
            }
        }
    }

    /**
     * Back with exit set clears exitState first, then decides between asking for confirmation and
     * exiting. Back without exit only dismisses, by nulling exitState.
     */
    private fun handleBack(action: MealBuilderAction.Back) {
        if (action.exit) {
            setState {
                copy(exitState = null)
            }
            if (shouldShowConfirmLeaveDialog()) {
                setState {
                    copy(
                        exitState = ExitState.ShowLeaveConfirmation
                    )
                }
            } else {
                // The temp list is emptied before Exit is published, so the next builder session
                // starts with no leftover items.
                modelManagerFoods.tempMealItems.clear()
                setState {
                    copy(
                        exitState = ExitState.Exit
                    )
                }
            }
        } else {
            setState {
                copy(
                    exitState = null
                )
            }
        }
    }

    /**
     * Removal is a two-step flow. ConfirmRemoveMealItem only publishes a confirmation prompt, and
     * MealItemRemovalConfirmed actually changes the temp list.
     */
    private fun handleRemoveMealItem(action: MealBuilderAction.RemoveMealItem) {
        val mealItem = action.item
        when (action) {
            is MealBuilderAction.RemoveMealItem.ConfirmRemoveMealItem -> {
                // An item with neither a valid food nor a valid recipe gets no prompt, and state
                // stays unchanged.
                if (mealItem.isFoodValid || mealItem.isRecipeValid) {
                    // The food's ingredientName takes precedence, and the recipe's displayName is
                    // used only when the food is not valid.
                    val displayText = if (mealItem.isFoodValid) mealItem.food?.ingredientName else mealItem.recipe?.displayName
                    setState {
                        copy(
                            mealModelLoadState = null,
                            createOrUpdateClickState = null,
                            openMealDetails = null,
                            removeMealItem = RemoveMealItem.RemoveMealItemConfirmation(
                                displayText = displayText,
                                mealItem = mealItem
                            )
                        )
                    }
                }
            }

            is MealBuilderAction.RemoveMealItem.MealItemRemovalConfirmed -> {
                // Besides the item itself, every other entry sharing its itemId is dropped. Both
                // ids must be non-empty, so entries with null or empty ids are never removed by
                // this match. For example, two entries with the same non-empty itemId both
                // disappear.
                modelManagerFoods.tempMealItems.remove(mealItem)
                val iterator = modelManagerFoods.tempMealItems.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.itemId.isNullOrEmpty().not() && mealItem.itemId.isNullOrEmpty().not() && item.itemId == mealItem.itemId) {
                        iterator.remove()
                    }
                }

                // updatePoints is nulled here, so any points shown earlier are not republished
                // with the removal result.
                setState {
                    copy(
                        mealModelLoadState = null,
                        createOrUpdateClickState = null,
                        openMealDetails = null,
                        removeMealItem = RemoveMealItem.MealItemRemovalConfirmed(
                            mealItem = mealItem
                        ),
                        updatePoints = null
                    )
                }
            }
        }
    }

    /**
     * Three cases, in order. A UI model opens the food details screen directly. A null item clears
     * navigation. Otherwise the meal item is routed to food or recipe details.
     */
    private fun handleOnMealItemClick(action: MealBuilderAction.OnMealItemClick) {
        if (action.foodItemUiModel != null) {
            setState {
                copy(
                    openMealDetails = StartMealDetailsActivity.StartFoodDetailsScreen(action.foodItemUiModel),
                    removeMealItem = null
                )
            }
        } else if (action.item == null) setState {
            copy(openMealDetails = null, removeMealItem = null)
        }
        else {
            val ingredientType = IngredientType.MEAL_INGREDIENT
            val pathTakenToTrack = FoodOmnitureConstants.PathTakenToTrack.MEAL_BUILDER
            val mealItem = action.item
            val source = mealItem.itemType
            val portionId = mealItem.portionId
            val quantity = mealItem.quantity
            // The note is trimmed when present, and a null note stays null.
            val note = mealItem.note?.trim()?.toString()

            // Food is checked before recipe, so an item valid as both opens as food. An item valid
            // as neither leaves state unchanged.
            if (mealItem.isFoodValid) {
                val food = mealItem.food
                // A missing or inactive food is reported as MealItemNoLongerExist instead of
                // opening details.
                if (food != null && food.isActive) {
                    // Arguments are positional. The two nulls and the NA tab selection are passed
                    // as they stand for every meal-builder launch.
                    val arguments = Arguments(
                        mealItem.food?.id,
                        mealItem.food?.versionId,
                        portionId,
                        null,
                        null,
                        mealItem.food?.vegetableServings,
                        quantity,
                        note,
                        ingredientType,
                        pathTakenToTrack,
                        FoodOmnitureConstants.TabSelectionType.NA,
                        source
                    )
                    setState {
                        copy(
                            openMealDetails = StartMealDetailsActivity.StartFoodDetailsActivity(arguments),
                            removeMealItem = null
                        )
                    }
                } else {
                    setState {
                        copy(
                            openMealDetails = StartMealDetailsActivity.MealItemNoLongerExist,
                            removeMealItem = null
                        )
                    }
                }
            } else if (mealItem.isRecipeValid) {
                val recipe = mealItem.recipe
                // Same rule as for food: only an existing, active recipe opens details, and
                // otherwise the item is reported as gone.
                if (recipe != null && recipe.isActive) {
                    setState {
                        copy(
                            openMealDetails = StartMealDetailsActivity.StartRecipeDetailsActivity(
                                source,
                                mealItem.recipe?.id,
                                mealItem.recipe?.versionId,
                                quantity,
                                note,
                                ingredientType,
                                null,
                                pathTakenToTrack,
                                FoodOmnitureConstants.TabSelectionType.NA,
                                0,
                                mealItem.recipe?.vegetableServings,
                                false
                            ),
                            removeMealItem = null
                        )
                    }
                } else {
                    setState {
                        copy(
                            openMealDetails = StartMealDetailsActivity.MealItemNoLongerExist,
                            removeMealItem = null
                        )
                    }
                }
            }
        }
    }

    private fun handleInitializeMealModel(action: MealBuilderAction.InitializeMealModel) {
        // Discards any current meal and starts a blank, active, non-favourite one with zero points
        // and the given name.
        initState(action.mealDisplayName)
    }

    private fun handleShowLoading(show: Boolean) {
        setState {
            copy(isLoading = show)
        }
    }

    /**
     * Three mutually exclusive sources are checked in order: server edit, local meal, then tracked
     * items. The Observable emits nothing and only completes or fails. All work, including
     * blockingGet, runs on the io thread, and the results are set on the main thread.
     */
    private fun handleLoadModel(action: MealBuilderAction.LoadModel) {
        isEditOrCustomize = action.isEditOrCustomize
        val disposable = Observable.create<Any> { emitter ->
            try {
                if (action.loadModelFromServerToEdit) {
                    // With the server flag set but no request, nothing is loaded, and the flow
                    // still completes normally.
                    if (action.mealRequest != null) {
                        meal = mealBuilderUseCase.getMeal(action.mealRequest).blockingGet()
                        meal = meal?.copy()
                        // A fetched meal without items seeds the temp list with an empty list.
                        tempMealItemsUseCase.loadTempMealItems((meal?.items ?: emptyList<MealItem>()).toMutableList())
                    }
                } else if (action.loadLocalMeal) {
                    // For a local meal, the tracked fields are copied only when a tracked date
                    // exists, and the meal itself comes straight from the action.
                    if (action.trackedDateExist) {
                        trackedDate = action.trackedDate
                        trackedTimeOfDay = action.trackedTimeOfDay
                        trackedItems = action.trackedItems
                    }
                    meal = action.localMeal
                    // A null localMealItems throws inside the try, and the exception reaches the
                    // error branch below.
                    tempMealItemsUseCase.loadTempMealItems(action.localMealItems!!)
                } else if (action.trackedDateExist) {
                    // A fresh meal is created first, so the copy below always has a non-null meal
                    // to copy from.
                    initState(action.mealDisplayName)

                    trackedDate = action.trackedDate
                    trackedTimeOfDay = action.trackedTimeOfDay
                    trackedItems = action.trackedItems
                    tempMealItemsUseCase.loadTempMealItems((trackedItems ?: emptyList()) as ArrayList<ParcelableFoodItem>)
                    // The meal's items become a snapshot of the temp list just loaded from the
                    // tracked items.
                    val tempMealItems = ArrayList(tempMealItemsUseCase.getTempMealItems())
                    meal = meal?.copy(items = tempMealItems)
                }
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                // On failure, loading stops and MealModelLoadState(true) is published, clearing
                // the other one-shot fields.
                Timber.tagged("MealBuilderActivity").e(it) { "Error loading meal model for builder" }
                setState {
                    copy(
                        isLoading = false,
                        mealModelLoadState = MealModelLoadState(true),
                        createOrUpdateClickState = null,
                        openMealDetails = null,
                        removeMealItem = null
                    )
                }
            }, {
                // Picks a title resource with this precedence: save-as-meal, then editing an owned
                // meal, then any meal with an id (customizing). A brand-new meal gets null. For
                // example, a server meal owned by another user yields customize_meal.
                var errorRes: Int? = null
                if(initialState.isSaveAsMeal) {
                    errorRes = R.string.save_meal
                } else if (isEditing) {
                    errorRes = R.string.update_meal
                } else if (meal?.id != null) {
                    errorRes = R.string.customize_meal
                }
                setState {
                    copy(
                        isLoading = false,
                        mealModelLoadState = MealModelLoadState(false, errorRes),
                        createOrUpdateClickState = null,
                        openMealDetails = null,
                        removeMealItem = null
                    )
                }
            })
        // Kept in the shared CompositeDisposable, so the load is cancelled in onCleared.
        this.disposable.add(disposable)
    }

    private fun initState(mealDisplayName: String?) {
        meal = Meal(
            items = ArrayList(),
            isActive = true,
            isFavorite = false,
            points = 0,
            pointsPrecise = 0f,
            displayName = mealDisplayName
        )
    }

    /**
     * Builds one request from the meal and the temp list. An owned meal with an id is updated. An
     * owned meal without an id, or any unowned meal, is created.
     */
    private fun handleCreateOrUpdateClickAction(action: MealBuilderAction.CreateOrUpdate) {
        val source = modelManagerFoods.tempMealItems
        val builderRequest = BuilderRequestFactory().createMealBuilderRequest(meal!!, source)
        val updateOrCreateObservable = if (isEditing) {
            meal?.id?.let { modelManagerFoods.updateMemberMeal(it, request = builderRequest) }
                ?: kotlin.run {
                    modelManagerFoods.createMemberMeal(builderRequest)
                }
        } else {
            modelManagerFoods.createMemberMeal(builderRequest)
        }.subscribeOn(Schedulers.io())
        // After the server returns the saved meal, save-as-meal mode first sends deletes for the
        // original tracked entries. The meal is then refetched by id, versionId and sourceType,
        // all of which must be non-null.
        updateOrCreateObservable.flatMap { meal ->
            if (initialState.isSaveAsMeal) {
                //delete saved items if needed
                val requests = ArrayList<Request>((trackedItems?.size ?: 0))
                (trackedItems?:emptyList()).forEach {
                    // Each delete request carries only the tracked entry's entryId and false, with
                    // every other field null.
                    requests.add(
                        TrackItemRequest(null, null, null, null, null, null, null, null, null, it.entryId, false)
                    )
                }
                // The delete runs on its own subscription. The chain does not wait for it, and its
                // outcome is only logged.
                modelManagerTracking.deleteTrackedItem(trackedDate!!, requests).subscribe(object: DisposableCompletableObserver(){
                    override fun onComplete() {
                        Timber.tagged("MealBuilderActivity").i { "deleteTrackedItem() succeeded" }
                    }

                    override fun onError(e: Throwable) {
                        Timber.tagged("MealBuilderActivity").e(e) { "deleteTrackedItem() failed" }
                    }

                })
            }
            return@flatMap modelManagerFoods.getMealNew(meal.id!!, meal.versionId!!, meal.sourceType!!)
        }.flatMap {updatedResult ->
            if (initialState.isSaveAsMeal) {
                // track the saved meal's items in place of the removed ones
                val trackedMealItems = updatedResult.items.map {
                    // Each refetched item is converted into a tracked entry under the original
                    // time of day, using the action's context.
                    it.toTrackedItem(updatedResult, trackedTimeOfDay, action.baseContext)
                }
                val requests = TrackItemRequestFactory.createMealRequest(updatedResult, trackedMealItems, trackedTimeOfDay)
                // blockingSubscribe holds the chain until tracking finishes. Success invalidates
                // that day's cached data, while failure is only logged and the meal is still
                // emitted.
                modelManagerTracking.trackAllItems(trackedDate!!, request = requests).toObservable().blockingSubscribe(
                    {
                    modelManagerTracking.invalidateMyDay(trackedDate!!)
                    },
                    {
                    throwable ->
                        Timber.tagged("MealBuilderActivity").e(throwable) { "error tracking save as meal items" }
                    }
                )
            }
            // The emitted meal carries the time of day the original items were tracked under,
            // in its timeOfDay field.
            return@flatMap Observable.just(updatedResult.copy(timeOfDay = trackedTimeOfDay))
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Meal>() {
                // Results arrive through onNext, so completion needs no work.
                override fun onComplete() {
                }

                // Any failure in create, update, refetch or re-tracking is reported once as an
                // error state, together with the tracked date.
                override fun onError(e: Throwable) {
                    Timber.tagged("MealBuilderActivity").e(e) { "onCreateOrUpdateClicked" }
                    setState {
                        copy(
                            isLoading = false,
                            mealModelLoadState = null,
                            createOrUpdateClickState = CreateOrUpdateClickState(
                                isError = true,
                                trackedDate = trackedDate
                            ),
                            openMealDetails = null,
                            removeMealItem = null
                        )
                    }
                }

                // The parameter is the refetched Meal, not a meal item. It is passed on together
                // with the tracked date and the edit flag.
                override fun onNext(mealItem: Meal) {
                    setState {
                        copy(
                            isLoading = false,
                            mealModelLoadState = null,
                            createOrUpdateClickState = CreateOrUpdateClickState(
                                isError = false,
                                trackedDate = trackedDate,
                                meal = mealItem,
                                isEditOrCustomize = isEditOrCustomize
                            ),
                            openMealDetails = null,
                            removeMealItem = null
                        )
                    }
                }
            })
    }

    /**
     * Sends all usable temp items as one points request. Items valid as neither food nor recipe
     * are filtered out. If every item is filtered out, a request with an empty item list is still
     * sent.
     */
    private fun handleUpdatePoints() {
        val items = modelManagerFoods.tempMealItems
        if (items.isNotEmpty()) {
            disposable.add(Observable.fromIterable(items)
                .filter { mealItem: MealItem -> mealItem.isFoodValid || mealItem.isRecipeValid }
                .map { mealItem: MealItem ->
                    getItemFromMealItem(
                        mealItem
                    )
                }
                .toList()
                .flatMap { mealItems: List<Item> ->
                    pointsService.getPointsMeal(
                        buildMealPointsRequestBody(mealItems),
                        programPlan.toStringProgramPlan()
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (points, _, vegetableServings): PointsResult ->
                    setState {
                        copy(
                            updatePoints = UpdatePoints(
                                points = points,
                                vegetableServings = vegetableServings,
                                pointsUpdateError = false
                            )
                        )
                    }
                }) { throwable: Throwable? ->
                    setState {
                        // On failure, the points and servings are nulled and the error flag is
                        // set, rather than keeping the old values.
                        copy(
                            updatePoints = UpdatePoints(
                                points = null,
                                vegetableServings = null,
                                pointsUpdateError = true
                            )
                        )
                    }

                })
        } else {
            // An empty meal publishes null points with no error, without calling the service.
            setState {
                copy(
                    updatePoints = UpdatePoints(null, null, false)
                )
            }
        }
    }


    /**
     * Wraps the items in a MealPointsRequest and serialises it with a freshly built Moshi adapter,
     * then sends the result as a JSON body.
     */
    private fun buildMealPointsRequestBody(items: List<Item>): RequestBody {
        val mealPointRequestReq = MealPointsRequest(items)
        val jsonAdapter = Moshi.Builder().build().adapter(
            MealPointsRequest::class.java
        )
        val json = jsonAdapter.toJson(mealPointRequestReq)
        return json.toRequestBody(FoodConstants.MEDIA_TYPE_JSON)
    }

    /**
     * Expects an item already filtered to a valid food or recipe, since ids and versionIds are
     * dereferenced with !!. The source falls back to itemType when the food or recipe has none.
     * Only foods fall back to the default portion's id when portionId is null, and recipes keep
     * whatever portionId they have.
     */
    private fun getItemFromMealItem(item: MealItem): Item {
        val id: String
        val versionId: String
        var portionId = item.portionId
        val quantity = item.quantity
        val source: FoodSourceType
        if (item.isFoodValid) {
            id = item.food?.id!!
            versionId = item.food?.versionId!!
            source = item.food?.sourceType ?: item.itemType!!
            if (portionId == null) {
                portionId = item.getPortion()?.id!!
            }
        } else {
            id = item.recipe?.id!!
            versionId = item.recipe?.versionId!!
            source = item.recipe?.sourceType ?: item.itemType!!
        }
        return Item(id, source, versionId, portionId, quantity)
    }

    fun getMealItems(): List<MealItem> = tempMealItemsUseCase.getTempMealItems()

    /**
     * Replaces in place by itemId and appends the new item at the end. Unlike confirmed removal,
     * ids are compared directly, so a null itemId matches every other null-id entry.
     */
    fun updateMealItem(mealItem: MealItem) {
        val iterator = modelManagerFoods.tempMealItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.itemId == mealItem.itemId) {
                iterator.remove()
            }
        }
        modelManagerFoods.tempMealItems.add(mealItem)
    }

    /**
     * Compares the temp list with the meal's items through !=. When meal is null, the comparison
     * is against null, so the result is true.
     */
    fun shouldShowConfirmLeaveDialog(): Boolean {
        val mealItems = modelManagerFoods.tempMealItems
        val meal = meal
        return mealItems != meal?.items
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the load and points subscriptions added above.
        disposable.dispose()
    }
}
