/*
 * Backs the onboarding goal-weight entry: it reads the user once, shows the goal in the preferred
 * units and stores it in the user's own weight units. goalWeight is the single source; entry and
 * isCompleted are derived from it and notify whenever it changes. onClick splits the current goal
 * into picker components and opens the picker on weightView. onGoalWeightSelected parses the
 * picked strings, checks them in kilograms and stores the result. getWeightSettings then packages
 * the goal, start weight and units.
 */
package com.belvarex.onboarding.tips.model

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.localization.getDecimalFormatSymbols
import com.belvarex.onboarding.R
import com.belvarex.onboarding.profile.HeightWeightUtil
import com.belvarex.onboarding.profile.contracts.ProfileViewContracts
import com.belvarex.onboarding.profile.ui.views.WeightView
import com.belvarex.onboarding.profile.ui.views.WeightViewError
import com.belvarex.onboarding.profile.viewmodel.ProfileEntryViewModel
import com.belvarex.weight.common.getLowerWeightLimitInKg
import com.belvarex.weight.weightsettings.model.WeightSettings
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class WeightGoalEntryViewModel(serverLocale: Locale,
                               userManager: UserManager,
                               private val weightView: WeightView) :

    ProfileEntryViewModel(R.string.profile_goalweight_title), ProfileViewContracts.WeightGoalInfoViewModel {

	/**
	 * The pattern keeps at most two fraction digits and drops trailing zeros, with server-locale
	 * symbols: 70.0 formats as "70" and 72.456 as "72.46".
	 */
	private val decimalFormat: DecimalFormat = (NumberFormat.getInstance(serverLocale) as DecimalFormat)
		.apply {
			applyPattern("###.##")
			decimalFormatSymbols = getDecimalFormatSymbols(serverLocale)
			maximumFractionDigits = 2
		}

    /**
     * Fetched once, blocking, at construction; a null user falls back to locale-based units and a
     * zero current weight.
     */
    private val user: User? = userManager.getUserBlocking()

	/**
	 * Held in weightUnits, because formatWeight and splitWeight default fromUnits to weightUnits.
	 */
	val goalWeight = ObservableField<Double?>(user?.getGoalWeight()?.toDouble())
	/**
	 * Preferred units drive display and picker input, while weightUnits drives storage and falls
	 * back to the preferred units.
	 */
	private val preferredWeightUnits: WeightUnits =
		(user?.getPreferredHeightWeightUnits() ?: PreferredHeightWeightUnits(serverLocale)).getWeightUnits(serverLocale)
	private val weightUnits: WeightUnits = user?.getWeightUnits() ?: preferredWeightUnits

	/**
	 * Built on goalWeight so a change notifies bindings, and it shows the hint text while no goal
	 * is set.
	 */
	override val entry: ObservableField<String?> = object : ObservableField<String?>(goalWeight) {
		override fun get() = goalWeight.get()?.let { formatWeight(it) } ?: hint.get()
	}

	override val hint = ObservableField<String?>(preferredWeightUnits.toString())

	override val isCompleted: ObservableBoolean =
		object : ObservableBoolean(goalWeight) {
			override fun get() = goalWeight.get() != null
		}

	/**
	 * Registers this model so the view's picker results come back to it.
	 */
	init {
		weightView.setViewModel(this)
	}

	companion object

    override fun onClick(view: View) {
		// With no goal yet, the picker opens at zero.
		val (firstVal, remainder) = splitWeight(goalWeight.get()?:0.0)
		weightView.showWeightPicker(false, firstVal.first, firstVal.second, remainder?.first, remainder?.second)
    }

	override fun onWeightSelected(weight1: String, weight2: String): WeightViewError.NoError {
		return WeightViewError.NoError
	}

	override fun onGoalWeightSelected(weight1: String, weight2: String): WeightViewError {
        val totalWeight: Double
        try {
            totalWeight = getTotalWeight(weight1, weight2)
        } catch (e: NumberFormatException) {
			return WeightViewError.InvalidWeight
        }

        // Both bounds are compared in kilograms because the current weight and the goal may use
        // different units.
        val currentWeightInKg = HeightWeightUtil.convertToKg(user?.getWeight() ?: 0.0, weightUnits)
        val goalWeightInKg = HeightWeightUtil.convertToKg(totalWeight, preferredWeightUnits)
        val minWeightInKg = getLowerWeightLimitInKg(user)

		// The too-high check runs first, so a goal failing both bounds reports GoalWeightTooHigh.
		return when {
            goalWeightInKg > currentWeightInKg -> {
				WeightViewError.GoalWeightTooHigh(formatWeight(currentWeightInKg, WeightUnits.KGS))
            }
            goalWeightInKg < minWeightInKg -> {
				WeightViewError.BmiTooLow(formatWeight(minWeightInKg, WeightUnits.KGS))
            }
            else -> {
                // The picked value is in preferred units and is converted into the stored units
                // before being set.
                goalWeight.set(
                        when (weightUnits) {
                            WeightUnits.KGS -> HeightWeightUtil.convertToKg(totalWeight, preferredWeightUnits)
                            WeightUnits.STONES -> HeightWeightUtil.convertToStones(totalWeight, preferredWeightUnits)
                            WeightUnits.LBS -> HeightWeightUtil.convertToLbs(totalWeight, preferredWeightUnits)
                        }
                )
				WeightViewError.NoError
            }
        }
    }

	fun getWeightSettings(): WeightSettings {
		return WeightSettings.builder()
                .setWeightGoal(goalWeight.get())
				.setWeightStart(user?.getStartWeight())
				.setUnits(weightUnits.toString())
				.build()
	}

	/**
	 * Returns the total of the first and second weight component, the second of which is optional and expressed in
	 * pounds
	 */
	private fun getTotalWeight(firstVal: String, lastVal: String): Double {
		// Commas become dots so decimal-comma input parses, and a bad first value throws
		// NumberFormatException for the caller to map to InvalidWeight. In stones the second value
		// is pounds: "10" and "7" give 10 + 7/14 = 10.5 stones. An unparseable second value counts
		// as zero.
		return firstVal.replace(',', '.').toDouble() +
                when (weightUnits) {
                    WeightUnits.STONES -> 		HeightWeightUtil.convertToStones(
                            lastVal.toDoubleOrNull() ?: 0.0, WeightUnits.LBS)
					else -> 0.0
                }
	}

	/**
	 * Joins each value and unit pair with spaces, giving one pair for kilograms or pounds and two
	 * for stones.
	 */
	private fun formatWeight(weight: Double, fromUnits: WeightUnits = weightUnits,
							 toUnits: WeightUnits = preferredWeightUnits) =
		splitWeight(weight, fromUnits, toUnits).toList().filterNotNull()
				.joinToString(" ") { "%s %s".format(it.first, it.second) }

	/**
	 * For stones, whole stones come first and the fractional part follows in pounds: 10.5 stones
	 * splits into "10" stones and "7" pounds.
	 */
	private fun splitWeight(weight: Double,
							fromUnits: WeightUnits = weightUnits,
		   toUnits: WeightUnits = preferredWeightUnits): Pair<Pair<String, WeightUnits>, Pair<String, WeightUnits>?> {
		return when (toUnits) {
			WeightUnits.KGS -> (decimalFormat.format(HeightWeightUtil.convertToKg(weight, fromUnits)) to toUnits) to null
			WeightUnits.LBS -> (decimalFormat.format(HeightWeightUtil.convertToLbs(weight, fromUnits)) to toUnits) to null
			WeightUnits.STONES -> {
				val goalWeightInStones = HeightWeightUtil.convertToStones(weight, fromUnits)
				val firstComponent = goalWeightInStones.toInt()
				val secondComponent = HeightWeightUtil.convertToLbs(goalWeightInStones - firstComponent, WeightUnits.STONES)
                (firstComponent.toString() to toUnits) to (decimalFormat.format(secondComponent) to WeightUnits.LBS)
			}
		}
	}
}
