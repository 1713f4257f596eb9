/*
 * Supplies the weight tab's fragment to the tab framework and passes two weight-change strings to
 * it as arguments. The provider is a Parcelable, so it can be rebuilt from those same two strings.
 */
package com.belvarex.weight.weightjourney.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.ScreenTabId

class WeightAppIAFragmentProvider(
    private val weightChangeSinceLast: String = "",
    private val weightChangeSinceStart: String = ""
) : AppIaTabFragmentProvider(
    ScreenTabId.WEIGHT,
    bundleOf("WEIGHT_CHANGE_SINCE_LAST" to weightChangeSinceLast, "WEIGHT_CHANGE_SINCE_START" to weightChangeSinceStart)
) {

    /**
     * Each call builds a new fragment whose arguments are set to the bundle held by the base
     * class.
     */
    override fun fragment(): AppIAFragment<*> = WeightJourneyFragment().apply {
        arguments = bundle
    }

    /**
     * Writes the strings in the same order createFromParcel reads them; changing one order without
     * the other swaps the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(weightChangeSinceLast)
        parcel.writeString(weightChangeSinceStart)
    }

    class Creator : Parcelable.Creator<WeightAppIAFragmentProvider> {
        /**
         * The !! holds because both strings were written from non-null String parameters.
         */
        override fun createFromParcel(parcel: Parcel) =
            WeightAppIAFragmentProvider(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<WeightAppIAFragmentProvider?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightAppIAFragmentProvider> = Creator()
    }
}
