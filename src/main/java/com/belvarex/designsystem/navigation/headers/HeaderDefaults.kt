package com.belvarex.designsystem.navigation.headers

import com.belvarex.designsystem.button.IconButtonType

/** Used to tell ButtonType creator what kind of header uses it*/
fun buttonType(headerType: HeaderType) = when {
    // Matches every Primary subtype and throws, so callers must never request an icon button for a
    // primary header.
    headerType is HeaderType.Primary -> throw IllegalArgumentException("Icon buttons should not be used for primary headers")
    // Any header other than Secondary.Default falls through to the outlined style.
    headerType is HeaderType.Secondary.Default -> IconButtonType.SECONDARY_ELEVATED
    else -> IconButtonType.SECONDARY_OUTLINED
}
