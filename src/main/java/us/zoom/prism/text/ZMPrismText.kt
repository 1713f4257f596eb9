package us.zoom.prism.text

import androidx.annotation.IntDef

/**
 * Shared contract for Prism text widgets that accept a numeric font weight.
 */
interface ZMPrismText {

    /**
     * Sets the font weight for the text associated with this object.
     *
     * @param weight The desired font weight to apply, defined by one of the [FontWeight] constants.
     */
    fun setFontWeight(@FontWeight weight: Int)

    /**
     * Annotation interface that defines the valid font weight values.
     * These values should be used to set the font weight of text.
     */
    @IntDef(FONT_WEIGHT_REGULAR, FONT_WEIGHT_MEDIUM, FONT_WEIGHT_SEMI_BOLD, FONT_WEIGHT_BOLD)
    @Retention(AnnotationRetention.SOURCE)
    annotation class FontWeight

    companion object {
        /**
         * Values follow the usual 100 to 900 weight scale, so 400 is regular and 700 is bold.
         */
        const val FONT_WEIGHT_REGULAR = 400
        const val FONT_WEIGHT_MEDIUM = 500
        const val FONT_WEIGHT_SEMI_BOLD = 600
        const val FONT_WEIGHT_BOLD = 700
    }

}
