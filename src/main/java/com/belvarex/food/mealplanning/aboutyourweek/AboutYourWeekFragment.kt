/*
 * Shows the weekly meal plan summary in a bottom sheet: a days and dishes counter, three preview
 * images and a list of aggregated ingredients. onCreate injects dependencies and dispatches Load
 * to the Mavericks view model. Each state change reaches invalidate, which renders only a
 * successful plan and logs a failure. The injected mapper turns the plan into a UI model before
 * anything is bound. Sheet sizing and expansion wait for the dialog's show event, and ingredient
 * taps are tracked and then open the item's detail screen.
 */
package com.belvarex.food.mealplanning.aboutyourweek

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.databinding.FragmentAboutYourWeekBinding
import com.belvarex.food.mealplanning.MealPlanningAnalytics
import com.belvarex.food.mealplanning.aboutyourweek.presentation.AboutYourWeekViewModel
import com.belvarex.food.mealplanning.aboutyourweek.presentation.Action
import com.belvarex.food.mealplanning.aboutyourweek.presentation.State
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.WeeklyPlanIngredientModel
import com.belvarex.food.mealplanning.addtoyourplan.premademeal.presentation.adapters.AggregatedIngredientsItem
import com.belvarex.food.mealplanning.data.model.WeeklyPlan
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.mealplanning.weeklyplan.presentation.model.WeeklyPlanUiModelMapper
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.functional.isNotNull
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject
import timber.log.Timber

class AboutYourWeekFragment : BottomSheetDialogFragment(), MavericksView, HasAnalytics {

    /**
     * Set by the inject call in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var weeklyPlanUiModelMapper: WeeklyPlanUiModelMapper
    override val analytics: Analytics by lazy { getAppComponent(this).analytics() }

    private val TAG = AboutYourWeekFragment::class.java.simpleName
    override val screenName: ScreenName = ScreenName("about_your_week")
    private val viewModel: AboutYourWeekViewModel by fragmentViewModel()
    /**
     * Kotlin's lazy caches its first result, null included, so this is read only from the show
     * listener, once the dialog and its Material container exist.
     */
    private val bottomSheetRootView: View? by lazy { dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet) }
    private var _binding: FragmentAboutYourWeekBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding: FragmentAboutYourWeekBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before Load is dispatched, because the resulting state render needs
        // weeklyPlanUiModelMapper.
        FoodSingleton.getComponent(requireContext()).aboutYourWeekComponent().inject(this)
        // Dispatched in onCreate rather than onViewCreated, so recreating the view does not
        // trigger another load.
        viewModel.dispatch(Action.Load)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Deferred to the show event because the sheet container and its parent's measured height
        // only exist once the dialog is on screen.
        dialog?.setOnShowListener { setUpBottomSheet() }
        // Inflating through a cloned inflater with this wrapper applies Base_Theme_WW to the
        // layout, whatever theme the dialog itself uses.
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Base_Theme_WW)
        val fragmentLocalInflater = inflater.cloneInContext(contextThemeWrapper)
        _binding = FragmentAboutYourWeekBinding.inflate(fragmentLocalInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references after the view is destroyed, while the fragment instance may
        // outlive it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpView()
    }

    private fun setUpView(): View? = view?.apply {
        binding.apply {
            imgClose.setOnClickListener {
                MealPlanningAnalytics.trackAboutYourWeekExitTapped(analytics)
                dismiss()
            }
            titleAboutWeek.text = requireContext().getText(R.string.meal_planning_about_your_week_title)
        }
    }

    private fun setUpBottomSheet() {
        setBottomSheetHeight()
        setBottomSheetBehavior()
        isCancelable = true
    }

    private fun setBottomSheetBehavior(): BottomSheetBehavior<View>? {
        return bottomSheetRootView?.let {
            BottomSheetBehavior.from(it).apply {
                // Opens fully expanded, and hideable lets a downward drag dismiss the sheet.
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
            }
        }
    }

    private fun setBottomSheetHeight() {
        val bottomSheetRootView = bottomSheetRootView ?: return
        val context = requireContext()
        // Converts the dp constant to pixels. For example, at density 2.0 the 16f becomes 32 px,
        // so a 1920 px parent gives the sheet a height of 1888.
        val sidesSpaceForSheet = context.convertDPToPixels(ABOUT_YOUR_WEEK_SHEET_SIDES_SPACE).toInt()
        // If the parent is not a View, the height is left unchanged.
        val parentOfBottomSheetRootView = bottomSheetRootView.parent as? View
        parentOfBottomSheetRootView?.let { parent ->
            bottomSheetRootView.layoutParams.height = parent.height - sidesSpaceForSheet
            bottomSheetRootView.requestLayout()
        }
    }

    /**
     * Mavericks calls this after state changes; withState hands over the current State snapshot.
     */
    override fun invalidate() = withState(viewModel) {
        renderState(it)
    }

    private fun renderState(state: State) {
        // Uninitialized and Loading fall to else, which leaves the views as they were.
        when (state.weeklyPlan) {
            is Success -> renderWeeklyPlan(state.weeklyPlan())
            is Fail -> Timber.tagged(TAG).e(state.weeklyPlan.error) { state.weeklyPlan.error.message ?: "" }
            else -> Unit
        }
    }

    private fun renderWeeklyPlan(weeklyPlan: WeeklyPlan) {
        val aboutYourWeek = weeklyPlanUiModelMapper.toAboutYourWeek(requireContext(), weeklyPlan)

        binding.apply {
            daysDishesCounter.text = aboutYourWeek.dayDishCounterText

            val previewImagesUiModel = aboutYourWeek.previewImageUiModel
            val picasso = Picasso.get()

            // INVISIBLE rather than GONE keeps each slot's space, so the remaining images stay in
            // place.
            imgMeal1.visibility = if (previewImagesUiModel.previewImageOneVisible) View.VISIBLE else View.INVISIBLE
            // The URL wins over the alternate resource. If both are null, the view keeps whatever
            // image it already had.
            if (isNotNull(previewImagesUiModel.previewImageOneUrl)) {
                picasso.load(previewImagesUiModel.previewImageOneUrl).into(imgMeal1)
            } else if (isNotNull(previewImagesUiModel.previewImageOneAlternate)) {
                imgMeal1.setImageResource(previewImagesUiModel.previewImageOneAlternate)
            }

            imgMeal2.visibility = if (previewImagesUiModel.previewImageTwoVisible) View.VISIBLE else View.INVISIBLE
            if (isNotNull(previewImagesUiModel.previewImageTwoUrl)) {
                picasso.load(previewImagesUiModel.previewImageTwoUrl).into(imgMeal2)
            } else if (isNotNull(previewImagesUiModel.previewImageTwoAlternate)) {
                imgMeal2.setImageResource(previewImagesUiModel.previewImageTwoAlternate)
            }

            imgMeal3.visibility = if (previewImagesUiModel.previewImageThreeVisible) View.VISIBLE else View.INVISIBLE
            if (isNotNull(previewImagesUiModel.previewImageThreeUrl)) {
                picasso.load(previewImagesUiModel.previewImageThreeUrl).into(imgMeal3)
            } else if (isNotNull(previewImagesUiModel.previewImageThreeAlternate)) {
                imgMeal3.setImageResource(previewImagesUiModel.previewImageThreeAlternate)
            }
        }
        renderIngredients(aboutYourWeek.aggregatedIngredients)
    }

    private fun renderIngredients(item: List<WeeklyPlanIngredientModel>) {
        binding.ingredientsList.apply {
            // A fresh adapter is built on every render, so the list is replaced as a whole rather
            // than diffed.
            val adapter = GroupAdapter<GroupieViewHolder>().apply {
                item.map {
                    AggregatedIngredientsItem(it, ::onClickIngredient)
                }.forEach { add(it) }
            }
            this.adapter = adapter
        }
    }

    /**
     * Records the tap, then navigates from the host activity, so the fragment must be attached
     * when this runs.
     */
    private fun onClickIngredient(trackableItem: TrackableItem, carouselPosition: Int) {
        MealPlanningAnalytics.trackAboutYourWeekItemTapped(analytics)
        TrackableItemUtil.goToDetail(trackableItem, requireActivity())
    }

    companion object {
        /**
         * Space in dp that is subtracted from the parent's height when the sheet is sized.
         */
        private const val ABOUT_YOUR_WEEK_SHEET_SIDES_SPACE = 16f
    }
}
