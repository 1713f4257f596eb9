package com.belvarex.growth.gxp.ui.views.parallax

internal class ParallaxCalculator {
    /**
     * @param drawableHeight Height in SDP of image
     * @param drawableWidth Width in SDP of image
     * @param viewHeight Height in SDP of view displaying image
     * @param viewWidth Width in SDP of view displaying image
     *
     * @return the scale factor for the image inside the viewport.
     * Essentially `max(viewWidth/drawableWidth, viewHeight/drawableHeight)`
     */
    fun overallScale(
        drawableHeight: Float, drawableWidth: Float,
        viewHeight: Float, viewWidth: Float
    ): Float {
        // Compares aspect ratios without dividing, so the axis needing the larger scale wins.
        // Example: drawable 100x200 in view 300x300 gives 100*300 > 300*200 as false, so the scale
        // is 300/100 = 3.
        return when (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            true -> viewHeight / drawableHeight
            false -> viewWidth / drawableWidth
        }
    }

    /**
     * Calculates offsets on x and y axis to center the image within the viewport
     * @param intensity Multiplier for scroll offset. Generally between -1 and 1.
     * @param scale Overall scale.
     *
     * @return Amount to offset drawing.
     */
    fun axisOffset(intensity: Float, scale: Float, drawableAxis: Float, viewAxis: Float): Float {
        // With intensity 1 this centers the scaled drawable. Example: view 300, drawable 200,
        // scale 2 gives (300 - 400) * 0.5 = -50.
        return (viewAxis - (drawableAxis * scale * intensity)) * 0.5F
    }

    /**
     *
     * @param maxTranslationChange What is the maximum permitted for the change in translation.
     * @param translation Current translation with regards to a particular axis.
     * @param axis Drawable space (e.g. x/y axis of the drawable not the screen)
     * @param scale Overall scale factor for drawable
     *
     * @return the scaled position on the axis, clamped to the maximum translation change
     */
    fun translate(maxTranslationChange: Float, translation: Float, axis: Float, scale: Float): Float {
        // A zero or negative limit turns clamping off, and the axis is only scaled.
        if (maxTranslationChange > 0F) {
            // Brings the current translation back into drawable space, so it can be compared with
            // axis.
            val currentClamp = translation / scale
            val diff = axis - currentClamp
            return when {
                // Example: translation 20, scale 2, axis 30, limit 5 gives clamp 10 and diff 20,
                // so the result is (10 + 5) * 2 = 30.
                diff > maxTranslationChange -> (currentClamp + maxTranslationChange) * scale
                diff < -maxTranslationChange ->
                    (currentClamp - maxTranslationChange) * scale
                else -> axis * scale
            }
        }
        return axis * scale
    }
}
