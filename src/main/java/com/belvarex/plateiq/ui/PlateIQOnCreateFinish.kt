/*
 * A function object that finishes the given PlateIQActivity each time it is invoked.
 */
package com.belvarex.plateiq.ui

internal class PlateIQOnCreateFinish(private val activity: PlateIQActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
