/*
 * Shows a search food hit inside a recycled list view holder and opens its details screen on tap.
 * Dependencies are injected when the holder is built, so the lateinit fields are ready before the
 * first bind. On bind, the holder fills in the highlighted name, the description, either the GLP
 * compose view or the points coin, and an optional "created by member" layout. On click, it builds
 * positional Arguments from the item and starts FoodDetailsActivity for member, WW and WW vendor
 * food sources. For any other source type it does nothing.
 */
package com.belvarex.search.adapter.holder

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.view.View
import android.view.ViewStub
import androidx.compose.ui.platform.ComposeView
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.builder.recipe.updateGlpPoints
import com.belvarex.food.common.AccessibilityManager
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.hasGlp
import com.belvarex.foundation.ui.adapter.search.AbstractSearchHitViewHolder
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.SearchFood
import com.belvarex.spannablestring.utils.SpannableStringUtil
import com.belvarex.tracking.analytics.utils.searchPosition
import javax.inject.Inject

class SearchFoodViewHolder(
  itemView: View,
  private val query: String?,
  private var pathTakenToTrack: PathTakenToTrack? = null,
  private var tabSelectionType: TabSelectionType? = null,
  private var isCreatedByMemberStubEnabled: Boolean = false, // controls created-by-member stub inflation
  private var goBackToConsolidatedTracking: Boolean = false
) :
  AbstractSearchHitViewHolder<SearchFood, SearchFoodViewHolder>(itemView, query) {

  init {
    // Injection runs in init, before any bind. Both accessibilityManager and programPlanUseCase
    // depend on it.
    FoodSingleton.getComponent(itemView.context).inject(this)
  }

  @Inject
  lateinit var accessibilityManager: AccessibilityManager

  @Inject
  lateinit var programPlanUseCase: ProgramPlanUseCase

  /**
   * This value is resolved once, on first use. The holder keeps its GLP mode for its whole
   * lifetime, even when it is rebound.
   */
  private val isGlpEnabled: Boolean by lazy {
    itemView.context.hasGlp()
  }
  /**
   * The view is looked up only the first time the GLP branch runs.
   */
  private val composeView: ComposeView by lazy {
    (itemView.findViewById(R.id.composeView) as ComposeView)
  }

  /** Inflated created-by-member stub, set once it has been inflated. **/
  private var createdByMember: ViewStub? = null
  private var _hasAnyValidationIssues = false
  private val hasAnyValidationIssues = _hasAnyValidationIssues

  override fun bind(item: SearchFood) {
    super.bind(item)
    // Stores the current item's validation flag in the backing field on each bind.
    _hasAnyValidationIssues = item.hasAnyValidationIssues
    val nameSpannable = SpannableString(item.encodedName)
    nameView?.setTypeface(null, Typeface.NORMAL)
    // A null query is treated as empty text for highlighting.
    nameView?.text = SpannableStringUtil.highlightQueryInTitle(
      itemView.context, item.encodedName
        ?: "",
      query ?: "", nameSpannable
    )
    descView?.visibility = View.VISIBLE
    descView?.text = item.encodedDescription
    descView?.contentDescription =
      accessibilityManager.getAccessibilityDescription(item.encodedDescription)

    updatePointsCoin(item)

    // The stub is inflated once per holder, the first time a member item is bound with the flag
    // on. After that, createdByMember is non-null and later binds take the else branch. Setting
    // visibility on a ViewStub after inflation applies it to the inflated layout. For example, a
    // member item inflates the layout, a following non-member item hides it, and a later member
    // item shows it again.
    if (isCreatedByMemberStubEnabled && item.isMemberType && (createdByMember == null)) {
      val stub = itemView.findViewById<ViewStub>(R.id.created_by_member_stub)
      createdByMember = stub
      stub!!.inflate()
    } else {
      createdByMember?.visibility =
        if (isCreatedByMemberStubEnabled && item.isMemberType) View.VISIBLE else View.GONE
    }
  }

  /**
   * The program plan is fetched from the use case on every bind, not passed in once.
   */
  private fun updatePointsCoin(item: SearchFood) {
    if (isGlpEnabled) {
      pointsCoin?.visibility = View.GONE
      composeView.updateGlpPoints(
        Produce(item.glpServings),
        Protein(item.proteinGrams)
      )
    } else {
      pointsCoin?.visibility = View.VISIBLE
      pointsCoin?.coinType = 0
      pointsCoin?.programPlan = programPlanUseCase.programPlan()

      // Missing points info leaves the coin empty.
      if (item.isMissingPointsInfo() || item.points == null || item.pointsPrecise == null) {
        pointsCoin?.updatePoints("")
      } else {
        // Points are written through a string template, so an Int of 4 is shown as "4".
        pointsCoin?.updatePoints("${item.points}")
        pointsCoin?.vegetableServings = item.vegetableServings
      }
    }
  }

  /**
   * Null path and tab values are given the SEARCH and NA defaults. They are written back to the
   * fields, so later clicks on this holder reuse them.
   */
  override fun onClick(activity: Activity, item: SearchFood): Boolean {
    if (pathTakenToTrack == null) {
      pathTakenToTrack = PathTakenToTrack.SEARCH
    }

    if (tabSelectionType == null) {
      tabSelectionType = TabSelectionType.NA
    }

    val ingredientType = IngredientType.get(activity)
    // The Arguments are built by position, so their order must match the constructor. A null
    // quantity is sent as 0.0f.
    val arguments = Arguments(
      item._id,
      item.versionId,
      item.portionId,
      null,
      null,
      item.vegetableServings,
      item.quantity ?: 0.0f,
      null,
      ingredientType,
      pathTakenToTrack,
      tabSelectionType,
      item.sourceType,
      null,
      null,
      null,
      searchQuery,
      searchPosition,
      false,
      item.analytics,
      goBackToConsolidatedTracking
    )
    // The three handled source types all start the same screen with the same value 1000.
    when (item.sourceType) {
      FoodSourceType.MEMBERFOOD -> FoodDetailsActivity.startWith(
        activity,
        arguments,
        1000
      )
      FoodSourceType.WWFOOD -> FoodDetailsActivity.startWith(
        activity,
        arguments,
        1000
      )
      FoodSourceType.WWVENDORFOOD -> FoodDetailsActivity.startWith(
        activity,
        arguments,
        1000
      )
      else -> Unit
    }
    // The click is reported as handled even when the source type started nothing.
    return true
  }
}
