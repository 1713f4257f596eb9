/*
 * Builds sign-up plan cards from a PlanData by inflating either the full or the collapsible card
 * layout and filling both through the same setPlanViews pass. That pass fills the special offer,
 * price, fee breakdown rows, totals and savings, colours the breakdown block and wires the
 * selection button to the caller's listener. Collapsible cards also get tap handlers that animate
 * the breakdown container open or closed, move the breakdown label's bottom constraint and flip
 * the arrow. Open or closed state lives only in the container's visibility, so that visibility
 * must be set before setPlanViews reads it. Breakdown rows are read from planDetails by fixed list
 * positions.
 */
package com.belvarex.growth.signup.plan.ui

import android.content.Context
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvarex.growth.R
import com.belvarex.growth.signup.plan.model.PlanData

/**
 * Factory class to generate a full or collapsible card view
 */
class NativeSignUpPlanCardViewFactory(
    private val context: Context,
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
) {

    /**
     * getCard only tells the two collapsible kinds apart from everything else; viewType gives each
     * kind a distinct integer.
     */
    enum class PlanCardType(val viewType: Int) {
        FULL_CARD(0), COLLAPSIBLE_CARD_OPEN(1), COLLAPSIBLE_CARD_CLOSED(2)
    }

    /**
     * flag is the exact textDecoration string that turns on strike-through for the starter fee.
     */
    private enum class TextDecoration(val flag: String) {
        LINE_THROUGH("line-through")
    }

    /**
     * value is the planDetails index each breakdown row is read from; a shorter list makes
     * getOrNull return null, so that row is skipped or hidden.
     */
    private enum class PlanPriceBreakdown(val value: Int) {
        STANDARD_FEE(0), STARTER_FEE(1), MONTHLY_DISCOUNT(2), TOTAL_SAVINGS(3)
    }

    /**
     * The returned card is never attached to root, so the caller must add it to a parent itself.
     */
    fun getCard(
        planData: PlanData,
        cardType: NativeSignUpPlanCardViewFactory.PlanCardType,
        planSelectionButtonListener: (PlanData) -> Unit,
        root: ViewGroup? = null
    ): CardView {
        // COLLAPSIBLE_CARD_OPEN passes isOpen true and COLLAPSIBLE_CARD_CLOSED passes false; only
        // FULL_CARD reaches the else branch.
        return when (cardType) {
            NativeSignUpPlanCardViewFactory.PlanCardType.COLLAPSIBLE_CARD_CLOSED,
            NativeSignUpPlanCardViewFactory.PlanCardType.COLLAPSIBLE_CARD_OPEN ->
                getCollapsibleCard(planData, planSelectionButtonListener, cardType == NativeSignUpPlanCardViewFactory.PlanCardType.COLLAPSIBLE_CARD_OPEN, root)
            else ->
                getFullCard(planData, planSelectionButtonListener, root)
        }
    }

    private fun getFullCard(
        planData: PlanData,
        planSelectionButtonListener: (PlanData) -> Unit,
        root: ViewGroup?
    ): CardView {
        // attachToRoot is false, so inflate always returns the inflated CardView, and root only
        // supplies the layout params.
        val view =
            layoutInflater.inflate(R.layout.native_signup_full_card, root, false) as CardView
        // Full cards use the ww500/ww540 breakdown colours, while collapsible cards use
        // ww520/ww560.
        setFullCard(planData, view, planSelectionButtonListener)
        return view
    }

    /**
     * The given card must contain every view id that setPlanViews looks up without a safe call, or
     * filling it fails; no toggle listener is added here.
     */
    fun setFullCard(
        planData: PlanData,
        cardView: CardView,
        planSelectionButtonListener: (PlanData) -> Unit
    ) {
        cardView.setPlanViews(
            planData,
            planSelectionButtonListener,
            ContextCompat.getColor(context, R.color.ww500),
            ContextCompat.getColor(context, R.color.ww540)
        )
    }

    private fun getCollapsibleCard(
        planData: PlanData,
        planSelectionButtonListener: (PlanData) -> Unit,
        isOpen: Boolean,
        root: ViewGroup?
    ): CardView {
        val view =
            layoutInflater.inflate(R.layout.native_signup_collapsible_card, root, false) as CardView
        view.setCollapsibleCard(planData, planSelectionButtonListener, isOpen)
        return view
    }

    private fun CardView.setCollapsibleCard(
        planData: PlanData,
        planSelectionButtonListener: (PlanData) -> Unit,
        isOpen: Boolean
    ) {
        //initial open or closed state
        findViewById<ConstraintLayout>(R.id.priceBreakdownContainer).visibility =
            if (isOpen) View.VISIBLE else View.GONE
        // Visibility is set before setPlanViews because that method reads it to choose between
        // pinning the label's bottom and flipping the arrow.
        setPriceBreakdownClickListener()
        setPlanViews(
            planData,
            planSelectionButtonListener,
            ContextCompat.getColor(this@NativeSignUpPlanCardViewFactory.context, R.color.ww520),
            ContextCompat.getColor(this@NativeSignUpPlanCardViewFactory.context, R.color.ww560)
        )
    }

    /**
     * Fills every section from planData, then applies the breakdown colours and the selection
     * click; the listener receives the same planData instance the card was built from.
     */
    private fun CardView.setPlanViews(
        planData: PlanData,
        planSelectionButtonListener: (PlanData) -> Unit,
        priceBreakdownBackgroundColor: Int,
        priceBreakdownTextColor: Int
    ) {
        setSpecialOfferViews(planData)
        setPlanDataViews(planData)
        setStandardFeeViews(planData)
        setStarterFeeViews(planData)
        setMonthlyDiscountViews(planData)
        setTotalsViews(planData)
        setSavingsViews(planData)
        setPriceBreakdownColors(priceBreakdownTextColor)
        findViewById<ConstraintLayout>(R.id.priceBreakdownContainer).setBackgroundColor(
            priceBreakdownBackgroundColor
        )
        findViewById<Button>(R.id.planSelectionButton).setOnClickListener {
            planSelectionButtonListener(planData)
        }
        // A collapsed card gets its label pinned to the parent bottom; an open one mirrors the
        // arrow with scaleY -1 and leaves the constraints as inflated.
        if (findViewById<ConstraintLayout>(R.id.priceBreakdownContainer).visibility == View.GONE) {
            setPriceBreakdownBottomConstraint()
        } else {
            findViewById<ImageView>(R.id.priceBreakdownArrow)?.scaleY = -1f
        }
    }

    /**
     * Adds a [View.OnClickListener] to each view referenced by the priceBreakdownGroup that toggles the visibility
     * of the priceBreakdownContainer and changes the priceBreakdown constraints as well as the
     * collapsible arrow.
     *
     * Also uses AutoTransition for seamless animation effect
     */
    private fun CardView.setPriceBreakdownClickListener() {
        // Every view in the group gets the same handler, so tapping any of them toggles the
        // breakdown.
        findViewById<Group>(R.id.priceBreakdownGroup).referencedIds.forEach { referencedId ->
            findViewById<View>(referencedId).setOnClickListener {
                // The transition must begin before the visibility and constraint changes so that
                // AutoTransition animates both.
                TransitionManager.beginDelayedTransition(
                    findViewById<ConstraintLayout>(R.id.priceBreakdownContainer),
                    AutoTransition()
                )
                findViewById<ConstraintLayout>(R.id.priceBreakdownContainer).visibility =
                    if (findViewById<ConstraintLayout>(R.id.priceBreakdownContainer).visibility == View.GONE) View.VISIBLE else View.GONE
                // Must run after the toggle, because it reads the new visibility to decide which
                // constraint to apply.
                setPriceBreakdownBottomConstraint()
                // The arrow scale ends at 1 when the breakdown is closed and at -1 when it is
                // open.
                findViewById<ImageView>(R.id.priceBreakdownArrow)?.scaleY =
                    (if (findViewById<ConstraintLayout>(R.id.priceBreakdownContainer).visibility == View.GONE) 1.0 else -1.0).toFloat()
            }
        }
    }

    private fun CardView.setPriceBreakdownBottomConstraint() {
        // Nothing happens when the card has no view with this id.
        findViewById<ConstraintLayout>(R.id.collapsibleConstraintLayout)?.let { constraintLayout ->
            val constraintSet = ConstraintSet()
            // Cloning copies the layout's current constraints, so only the priceBreakdown bottom
            // edge changes when the set is applied.
            constraintSet.clone(constraintLayout)
            if (findViewById<ConstraintLayout>(R.id.priceBreakdownContainer).visibility == View.VISIBLE) {
                // When open, the bottom link is removed and the label keeps only its other
                // constraints.
                constraintSet.clear(findViewById<TextView>(R.id.priceBreakdown).id, ConstraintSet.BOTTOM)
            } else {
                // When closed, the label is tied to the parent bottom with a 24dp margin; on a
                // density of 2.0 that is 48 px, and toInt truncates any fraction.
                constraintSet.connect(
                    findViewById<TextView>(R.id.priceBreakdown).id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24f,
                        this@NativeSignUpPlanCardViewFactory.context.resources.displayMetrics
                    ).toInt()
                )
            }
            constraintSet.applyTo(constraintLayout)
        }
    }

    /**
     * Only the standard fee, starter fee and monthly discount rows are recoloured; the total and
     * savings texts keep their layout colours.
     */
    private fun CardView.setPriceBreakdownColors(
        priceBreakdownTextColor: Int
    ) {
        findViewById<TextView>(R.id.standardMonthlyFeeLabel).setTextColor(priceBreakdownTextColor)
        findViewById<TextView>(R.id.standardMonthlyFee).setTextColor(priceBreakdownTextColor)
        findViewById<TextView>(R.id.starterFeeLabel).setTextColor(priceBreakdownTextColor)
        findViewById<TextView>(R.id.starterFee).setTextColor(priceBreakdownTextColor)
        findViewById<TextView>(R.id.monthlyDiscountLabel).setTextColor(priceBreakdownTextColor)
        findViewById<TextView>(R.id.monthlyDiscount).setTextColor(priceBreakdownTextColor)
    }

    private fun CardView.setSpecialOfferViews(planData: PlanData) {
        if (planData.specialOffer() != null) {
            findViewById<TextView>(R.id.planSpecialOffer).text =
                planData.specialOffer()
            // Inside this CardView extension, context resolves to the card's own context, because
            // the extension receiver is the nearest implicit receiver.
            findViewById<TextView>(R.id.planSpecialOffer).setTextColor(
                ContextCompat.getColor(
                    context, if (planData.salesPitch() == null) R.color.ww500 else R.color.ww320
                )
            )
            findViewById<Group>(R.id.specialOfferGroup).visibility = View.VISIBLE
            // Background colours are set on each referenced view one by one, because a Group only
            // controls the visibility of its members.
            findViewById<Group>(R.id.specialOfferGroup).referencedIds.forEach { referencedId ->
                findViewById<View>(referencedId).setBackgroundColor(
                    ContextCompat.getColor(
                        context, if (planData.salesPitch() == null) R.color.ww100 else R.color.ww300
                    )
                )
            }
            // The tooltip is reachable only when a special offer exists; without one the whole
            // group is hidden and no listener is set.
            findViewById<ImageView>(R.id.toolTip).setOnClickListener { showTooltipDialog(planData) }
        } else {
            findViewById<Group>(R.id.specialOfferGroup).visibility = View.GONE
        }
    }

    /**
     * Shows the tooltip dialog
     */
    private fun showTooltipDialog(planData: PlanData) {
        // Inflated with a null root, since the dialog supplies the parent through setView.
        val tooltipDialogView =
            LayoutInflater.from(context).inflate(R.layout.native_signup_tooltip_layout, null)
        val tooltipDialog = AlertDialog.Builder(context).setView(tooltipDialogView).create()
        // The promo text is filled before show, and the close button is the handler shown here for
        // dismissing the dialog.
        setCustomWebViewSpannableLinks(tooltipDialogView, planData)
        tooltipDialogView.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            tooltipDialog.dismiss()
        }
        tooltipDialog.show()
    }

    /**
     * Sets the promo content, with clickable links, on the tooltip dialog
     */
    private fun setCustomWebViewSpannableLinks(tooltipView: View, planData: PlanData) {
        // If promoContent or its value is null, tooltipDetails keeps its inflated text.
        planData.promoContent()?.let { promoItem ->
            promoItem.value()?.let {
                tooltipView.findViewById<TextView>(R.id.tooltipDetails).apply {
                    text =
                        NativeSignupPlanUtil.getCustomWebViewSpannableText(it)
                    // LinkMovementMethod is required for taps on the spans in the text to reach
                    // their click handlers.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    private fun CardView.setPlanDataViews(planData: PlanData) {
        findViewById<TextView>(R.id.planLength).text = planData.label()
        findViewById<TextView>(R.id.currencyType).text = planData.currency()
        findViewById<TextView>(R.id.feeText).text = planData.price() ?: ""
        // A period of "month" displays as "/month".
        val period = "/" + planData.period()
        findViewById<TextView>(R.id.planPeriod).text = period
    }

    private fun CardView.setStandardFeeViews(planData: PlanData) {
        // Index 0 of planDetails; if it is missing, both standard fee texts keep their inflated
        // content.
        val standardFee = planData.planDetails().getOrNull(PlanPriceBreakdown.STANDARD_FEE.value)
        standardFee?.let {
            findViewById<TextView>(R.id.standardMonthlyFeeLabel).text = standardFee.priceDescription()
            // Currency is prepended directly, so "$" and "19.99" give "$19.99".
            val standardMonthlyFee =
                planData.currency() + standardFee.price()
            findViewById<TextView>(R.id.standardMonthlyFee).text = standardMonthlyFee
        }
    }

    private fun CardView.setStarterFeeViews(planData: PlanData) {
        // The let block returns VISIBLE after filling the row, and the elvis gives GONE when there
        // is no detail at index 1.
        findViewById<Group>(R.id.starterFeeGroup).visibility =
            planData.planDetails().getOrNull(PlanPriceBreakdown.STARTER_FEE.value)?.let {
                findViewById<TextView>(R.id.starterFeeLabel).text = it.priceDescription()
                val starterFee =
                    planData.currency() + it.price()
                findViewById<TextView>(R.id.starterFee).text = starterFee
                // The strike-through flag is added or cleared, keeping any other flags already
                // set on the view.
                findViewById<TextView>(R.id.starterFee).paintFlags =
                    if (it.textDecoration() == TextDecoration.LINE_THROUGH.flag) {
                        findViewById<TextView>(R.id.starterFee).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        findViewById<TextView>(R.id.starterFee).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                //return the visibility to apply to the starterFee group
                View.VISIBLE
            } ?: View.GONE
    }

    private fun CardView.setMonthlyDiscountViews(planData: PlanData) {
        findViewById<Group>(R.id.monthlyDiscountGroup).visibility =
            planData.planDetails().getOrNull(PlanPriceBreakdown.MONTHLY_DISCOUNT.value)?.apply {
                findViewById<TextView>(R.id.monthlyDiscountLabel).text = this.priceDescription()
                val monthlyDiscount = StringBuilder(planData.currency())
                // A leading minus is moved ahead of the currency: currency "$" with price "-5.00"
                // becomes "-$5.00", while "5.00" becomes "$5.00".
                if (this.price()[0].toString() == "-") {
                    monthlyDiscount.insert(0, "-")
                    monthlyDiscount.append(this.price().substring(1, this.price().length))
                } else {
                    monthlyDiscount.append(this.price())
                }
                findViewById<TextView>(R.id.monthlyDiscount).text = monthlyDiscount.toString()
                //return the visibility to apply to the monthlyDiscount group
            }?.let { View.VISIBLE } ?: View.GONE
    }

    private fun CardView.setTotalsViews(planData: PlanData) {
        // planTotal is used without a null check, so every PlanData must carry a total.
        findViewById<TextView>(R.id.totalMonthlyLabel).text = planData.planTotal().priceDescription()
        val totalMonthlyCost =
            planData.currency() + planData.planTotal().price()
        findViewById<TextView>(R.id.totalMonthly).text = totalMonthlyCost
    }

    private fun CardView.setSavingsViews(planData: PlanData) {
        // The savings text is shown only when index 3 exists and its isTotalSavings is non-null;
        // the null from the inner else falls through the elvis to GONE.
        findViewById<TextView>(R.id.totalSavings).visibility =
            planData.planDetails().getOrNull(PlanPriceBreakdown.TOTAL_SAVINGS.value)?.let {
                if (it.isTotalSavings() != null) {
                    // The savings line uses planData.currency(), like the other prices.
                    val totalSavings = "(" + it.priceDescription() + " : " + planData.currency() + it.price() + ")"
                    findViewById<TextView>(R.id.totalSavings).text = totalSavings
                    View.VISIBLE
                } else {
                    null
                }
                //shown only when the detail carries the total savings flag
            } ?: View.GONE
    }
}
