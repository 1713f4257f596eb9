/*
 * Names two kinds of sheet data; BottomSheetModel defaults to Action.
 */
package com.belvarex.sheets

enum class BottomSheetDataType {
    Action,
    Content
}
