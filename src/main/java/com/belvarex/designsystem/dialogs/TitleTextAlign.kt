package com.belvarex.designsystem.dialogs

/**
 * Dialog titles line up as other titles do.
 */
typealias TitleTextAlign = com.belvarex.designsystem.titles.TitleTextAlign
