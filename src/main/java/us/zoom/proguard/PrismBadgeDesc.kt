package us.zoom.proguard

/**
 * A navigation item's own reading of its badge for screen readers.
 */
object PrismBadgeDesc {

    /** The words a screen reader says for a badge showing [count]. */
    fun interface DiscountPercentFormatter {
        fun format(count: Int): CharSequence
    }
}
