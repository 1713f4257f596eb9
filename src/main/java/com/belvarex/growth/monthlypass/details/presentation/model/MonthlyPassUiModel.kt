/*
 * Display data for a monthly pass, pairing the raw response with member, date, code image and
 * email strings; every field defaults to null.
 */
package com.belvarex.growth.monthlypass.details.presentation.model

import com.belvarex.growth.monthlypass.details.domain.model.MonthlyPassResponse

data class MonthlyPassUiModel(
    val monthlyPass: MonthlyPassResponse? = null,
    val memberName: String? = null,
    val formattedEndDate: String? = null,
    val barcodeImage: String? = null,
    val qrCodeImage: String? = null,
    val email: String? = null,
)
