package com.belvarex.designsystem.icons

// Tintable icon objects, each supplying its drawable resource.
object Tintable {
/**
 * Each icon is a data object, so equality and toString come from the type alone; two references to
 * the same icon always compare equal and print as the object name, such as "AZListOrder".
 */
data object AZListOrder: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_a_z_list_order }
data object Aaptiv: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_aaptiv }
data object Activity: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_activity }
data object AddPlus: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_add_plus }
data object AddPlusCircle: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_add_plus_circle }
data object AddPlusMini: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_add_plus_mini }
/**
 * Object names are PascalCase forms of the drawable names, so Airplay maps to ic_tintable_airplay;
 * a new icon needs both the object here and a matching drawable, or the R reference will not
 * compile.
 */
data object Airplay: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_airplay }
data object Alarm: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_alarm }
data object Alert: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_alert }
data object Apple: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_apple }
data object AppleSlice: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_apple_slice }
/**
 * ArrowDown and ArrowDownward are separate objects backed by separate drawables, as are ArrowUp
 * and ArrowUpward, so swapping one name for the other changes the image shown.
 */
data object ArrowDown: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_down }
data object ArrowDownward: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_downward }
data object ArrowExpand: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_expand }
data object ArrowLeft: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_left }
data object ArrowLoading: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_loading }
data object ArrowRefreshSync: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_refresh_sync }
data object ArrowRight: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_right }
data object ArrowShuffle: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_shuffle }
data object ArrowSwitch: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_switch }
data object ArrowUp: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_up }
data object ArrowUpward: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_arrow_upward }
data object Artichoke: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_artichoke }
data object Audio: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_audio }
data object Avocado: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_avocado }
data object Bacon: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_bacon }
data object Badge: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_badge }
data object BarChart: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_bar_chart }
data object Barcode: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_barcode }
data object BarcodeManualSearch: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_barcode_manual_search }
data object BellPepper: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_bell_pepper }
data object BlockCancel: WWIcon.Tintable { override val iconRes = R.drawable.ic_tintable_block_cancel }
}
