/*
 * Derives display text for a TextInputUiModel: imperial field values are cut to whole numbers, and
 * unit labels are chosen from the answer type, unit system and, for weight, the current region's
 * locale.
 */
@file:JvmName("TextInputUiModelKt")

package com.belvarex.onboarding.compose.ui.model

import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.onboarding.compose.data.ProfileAnswerType

/**
 * Under imperial units only the part before the first dot is kept, so "5.9" shows as "5".
 */
public val TextInputUiModel.formattedFirstTextFieldValue: String
    public get() {
    if (units == PreferredHeightWeightUnits.IMPERIAL) {
        return firstTextFieldValue.split(".").firstOrNull() ?: ""
    }
    return firstTextFieldValue
}

public val TextInputUiModel.formattedSecondTextFieldValue: String
    public get() {
    // Cut only for imperial height; imperial weight keeps its decimals here.
    if (units == PreferredHeightWeightUnits.IMPERIAL && type == ProfileAnswerType.HEIGHT_PICKER) {
        return secondTextFieldValue.split(".").firstOrNull() ?: ""
    }
    return secondTextFieldValue
}

public val TextInputUiModel.unitsLabel: String
    public get() {
    when (type) {
        ProfileAnswerType.HEIGHT_PICKER -> {
        if (units == PreferredHeightWeightUnits.IMPERIAL) {
            return "ft"
        }

        return "cm"
        }
        ProfileAnswerType.GOAL_WEIGHT_PICKER,
        ProfileAnswerType.WEIGHT_PICKER -> {
        if (units == PreferredHeightWeightUnits.IMPERIAL) {
            // Shows "st" when the units report stones for the current region's locale, otherwise
            // "lbs".
            if (units.getWeightUnits(Region.Provider.currentRegion.locale) == WeightUnits.STONES) {
                return "st"
            }

            return "lbs"
        }

        return "kg"
        }
        else -> return ""
    }
}

public val TextInputUiModel.secondUnitsLabel: String
    public get() {
    // Gives "in" for height and "lbs" for both weight types, whatever the unit system.
    when (type) {
        ProfileAnswerType.HEIGHT_PICKER -> {
        return "in"
        }
        ProfileAnswerType.GOAL_WEIGHT_PICKER,
        ProfileAnswerType.WEIGHT_PICKER -> {
        return "lbs"
        }
        else -> return ""
    }
}
