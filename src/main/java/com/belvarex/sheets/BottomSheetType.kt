/*
 * Four sheet type constants, used as BottomSheetModel's required type.
 */
package com.belvarex.sheets

enum class BottomSheetType {
    HALF, FULL, RESIZEABLE, WRAP_CONTENT
}
