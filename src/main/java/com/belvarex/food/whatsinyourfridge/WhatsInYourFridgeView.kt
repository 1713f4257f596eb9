/*
 * Shows a card of recipe tags taken from a shared view model and opens the recipe filtering screen
 * when a tag or the card is chosen. After inflation and injection, the host must call
 * attachParentActivity, which builds the view model and subscribes renderState to its state. Tag
 * taps dispatch actions, and the resulting state triggers navigation. When the isCollapsible XML
 * attribute is set, taps on the card toggle an expanded or collapsed layout, and that choice is
 * saved in a preferences repository.
 */
package com.belvarex.food.whatsinyourfridge

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.databinding.ViewWhatsInYourFridgeBinding
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeAnalytics
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.MainRecipesFilteringActivity
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.presentation.Action
import com.belvarex.food.whatsinyourfridge.presentation.ChipDataHandler
import com.belvarex.food.whatsinyourfridge.presentation.ChipGroupHandler
import com.belvarex.food.whatsinyourfridge.presentation.ChipListGroupModel
import com.belvarex.food.whatsinyourfridge.presentation.State
import com.belvarex.food.whatsinyourfridge.presentation.WhatsInYourFridgeViewModel
import com.belvarex.food.whatsinyourfridge.presentation.model.WhatsInYourFridgeViewPreferencesRepository
import com.belvarex.food.whatsinyourfridge.utils.WIYFAdaHelper
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.view.AutoResizeTextView
import com.belvarex.foundation.ui.widget.setLayoutHeight
import com.belvarex.foundation.ui.widget.setLayoutWidth
import com.belvarex.foundation.ui.widget.setMarginTop
import javax.inject.Inject

class WhatsInYourFridgeView(context: Context, attrs: AttributeSet?) : CardView(
    context, attrs
) {

    @Inject
    lateinit var chipDataHandler: ChipDataHandler

    @Inject
    lateinit var prefsRepository: WhatsInYourFridgeViewPreferencesRepository

    private val binding =
        ViewWhatsInYourFridgeBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var viewModel: WhatsInYourFridgeViewModel

    private val chipGroupHandler: ChipGroupHandler by lazy { ChipGroupHandler(binding.tagsChipGroup) }

    private var chips: List<Chip> = emptyList()

    /**
     * Read once in init from the XML attribute, defaulting to false, so it cannot change after
     * construction.
     */
    private val isCollapsible: Boolean

    /**
     * Starts true, so a non-collapsible card always counts as expanded; a collapsible card
     * overwrites it with the saved preference.
     */
    private var isExpanded = true

    /**
     * Remembers whether the last tag list was empty, so setExpanded can bring back the
     * see-ingredients chip when the card is re-expanded.
     */
    private var showSeeIngredientButton: Boolean = false

    init {
        // Injection must run before setUpCollapsibleView below, which reads prefsRepository.
        FoodSingleton.getComponent(context).whatsInMyFridgeComponent().inject(this)
        val arr = context.obtainStyledAttributes(
            attrs,
            R.styleable.WhatsInYourFridgeView
        )
        isCollapsible = arr.getBoolean(R.styleable.WhatsInYourFridgeView_isCollapsible, false)
        arr.recycle()

        // The listeners set here and below use viewModel and parentActivity, which are lateinit,
        // so a tap before attachParentActivity throws UninitializedPropertyAccessException.
        binding.chipSeeIngredients.root.setOnClickListener {
            val entries = context.getString(R.string.whatsinyourfridge_entry_point_tag_ingredients)
            viewModel.dispatch(Action.EntryCardSelectedTag(entries))
        }

        if (isCollapsible)
            setUpCollapsibleView()
        else {
            setOnClickListener {
                WhatsInYourFridgeAnalytics.cardTap(getAppComponent(parentActivity).analytics())
                navigateToMainFilterScreen()
            }
        }
    }

    private lateinit var parentActivity: FragmentActivity

    /**
     * Must be called before updateEntryCard or any tap is handled. The observer is tied to the
     * activity's lifecycle, not the view's.
     */
    fun attachParentActivity(parentActivity: FragmentActivity) {
        this.parentActivity = parentActivity
        viewModel = parentActivity.viewModel(modelClass = WhatsInYourFridgeViewModel::class.java, factory = createViewModel())
        viewModel.observableState.observe(parentActivity) { renderState(it) }
    }

    fun updateEntryCard() {
        viewModel.dispatch(Action.UpdateEntryCardTags)
    }

    private fun createViewModel(): ViewModelProvider.Factory {
        return FoodSingleton.getComponent(context)
            .whatsInMyFridgeComponent()
            .recipeResultsFactory()
    }

    /**
     * A tag tap does not navigate directly: it dispatches EntryCardSelectedTag, and navigation
     * happens only when the model answers with SaveSelectedTag.
     */
    private fun renderState(state: State) {
        when (state) {
            is State.LoadTags -> loadTags(state.tags)
            is State.UpdateEntryCard -> updateEntryCard(state.tags, state.updateCard)
            is State.SaveSelectedTag -> navigateToMainFilterScreen()
            is State.UpdateEntryCardError -> binding.root.visibility = View.GONE
            else -> {}
        }
    }

    /**
     * The chips are rebuilt from chipDataHandler.allTags after merging, not only from the tags
     * passed in. The chips list is kept so that tap positions can be worked out later.
     */
    private fun loadTags(tags: List<Tag>, updateFirstTags: Boolean = false) {
        chipDataHandler.addTags(tags, updateFirstTags)
        chips = chipGroupHandler.getListChipsAndUpdateGroup(
            ChipListGroupModel.InitialView(
                chipDataHandler.allTags,
                this::onTagClicked
            )
        )
    }

    /**
     * Chips are rebuilt only when update is true or the group is empty. For example, if update is
     * false and three chips are already shown, only visibility changes. If update is true and tags
     * is empty, the group is cleared and the see-ingredients chip shows while the card is
     * expanded.
     */
    private fun updateEntryCard(tags: List<Tag>, update: Boolean) {
        showSeeIngredientButton = tags.isEmpty()
        binding.root.isVisible = true
        binding.chipSeeIngredients.root.isVisible = tags.isEmpty() && isExpanded
        if (update || binding.tagsChipGroup.childCount == 0) {
            binding.tagsChipGroup.removeAllViews()
            if (tags.isNotEmpty()) loadTags(tags, true)
        }
    }

    /**
     * Builds one listener per tag. The analytics position is looked up in the current chips list
     * at tap time.
     */
    private fun onTagClicked(tag: Tag) = OnClickListener {
        val position = chipGroupHandler.getPositionInGroup(tag, chips)
        WhatsInYourFridgeAnalytics.tapInitialTag(
            getAppComponent(parentActivity).analytics(),
            position,
            isIngredients(tag)
        )
        viewModel.dispatch(Action.EntryCardSelectedTag(tag.value))
    }

    private fun isIngredients(
        tag: Tag
    ) = tag.value == context.getString(R.string.whatsinyourfridge_entry_point_tag_ingredients)

    /**
     * Restores the saved expanded state before any tap. Each tap flips it, announces the new state
     * through WIYFAdaHelper, updates the layout, logs analytics and saves it.
     */
    private fun setUpCollapsibleView() {
        binding.collapseCarrot.isVisible = true
        isExpanded = prefsRepository.userExpandedCardPreference
        setExpanded(isExpanded)
        setOnClickListener {
            isExpanded = !isExpanded
            WIYFAdaHelper.showStateCardMessage(context.applicationContext, isExpanded)
            setExpanded(isExpanded)
            WhatsInYourFridgeAnalytics.expandOrCollapse(getAppComponent(parentActivity).analytics(), isExpanded)
            prefsRepository.userExpandedCardPreference = isExpanded
        }
    }

    /**
     * The see-ingredients chip needs both conditions, so collapsing hides it even when there are
     * no tags.
     */
    private fun setExpanded(isExpanded: Boolean) {
        binding.apply {
            chipSeeIngredients.root.isVisible = isExpanded && showSeeIngredientButton
            collapsibleGroup.isVisible = isExpanded
            collapseCarrot.setExpandedRotation(isExpanded)
            imgIconMeals.setExpandedSize(isExpanded)
            headerTitle.setExpandedTopMargin(isExpanded)
        }
    }

    private fun AppCompatImageView.setExpandedRotation(isExpanded: Boolean) {
        // Turns the caret upside down, by 180 degrees, while the card is collapsed.
        rotation = if (isExpanded) 0f else 180f
    }

    private fun ImageView.setExpandedSize(isExpanded: Boolean) {
        // The meal icon is 40 dp wide and tall when expanded and 30 dp when collapsed.
        setLayoutWidth(if (isExpanded) 40.asDp() else 30.asDp())
        setLayoutHeight(if (isExpanded) 40.asDp() else 30.asDp())
    }

    private fun TextView.setExpandedTopMargin(isExpanded: Boolean) {
        // The collapsed top margin is larger, 22 dp instead of 8 dp.
        setMarginTop((if (isExpanded) 8 else 22).asDp())
    }

    /**
     * Uses the system display metrics rather than the view's context, and toInt truncates. For
     * example, 30 dp at density 2.75 gives 82.5, which becomes 82 px.
     */
    private fun Int.asDp(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * Passes the host activity's class name to getIntent and starts the screen from the view's own
     * context.
     */
    private fun navigateToMainFilterScreen() {
        val intent: Intent = MainRecipesFilteringActivity.getIntent(context, parentActivity.javaClass.name)
        context.startActivity(intent)
    }
}
