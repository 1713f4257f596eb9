/*
 * Immutable state for the monthly pass details screen: pass model, loading, adjust and error
 * flags, code images, plan type, franchise name and opt-in answer.
 */
package com.belvarex.growth.monthlypass.details.ui

import android.graphics.drawable.Drawable
import com.belvarex.growth.monthlypass.details.domain.model.PlanType
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel

/**
 * Every field has a default, so a no-argument instance is a blank state, with optedIn null kept
 * apart from false.
 */
data class MonthlyPassDetailsConfig(
    val uiModel: MonthlyPassUiModel? = null,
    val showLoading: Boolean = false,
    val shouldAdjust: Boolean = false,
    val showError: Boolean = false,
    val barcodeImage: Drawable? = null,
    val qrCodeImage: Drawable? = null,
    val planType: PlanType = PlanType.UNKNOWN,
    val franchiseName: String = "",
    val optedIn: Boolean? = null
)
