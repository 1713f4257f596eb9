/*
 * Bundles a sheet's type, data kind, config, header, optional header image, footer and dismissal
 * callback; only the type has no default.
 */
package com.belvarex.sheets

data class BottomSheetModel(
    val type: BottomSheetType,
    private val dataType: BottomSheetDataType = BottomSheetDataType.Action,
    val config: BottomSheetConfig = BottomSheetConfig(),
    val headerModel: BottomSheetHeaderModel = BottomSheetHeaderModel(),
    val headerImage: HeaderImage? = null,
    val footerModel: BottomSheetFooterModel = BottomSheetFooterModel(),
    val onBottomSheetDismissed: (() -> Unit) = {}
)
