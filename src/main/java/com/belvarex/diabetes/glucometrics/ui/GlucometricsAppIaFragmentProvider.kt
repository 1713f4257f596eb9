/*
 * Provides the glucose tab's GlucometricsFragment and lets the provider pass through a Parcel.
 */
package com.belvarex.diabetes.glucometrics.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.ScreenTabId

class GlucometricsAppIaFragmentProvider : AppIaTabFragmentProvider(ScreenTabId.GLUCOSE, bundleOf()) {
    /**
     * The fragment's arguments come from the base class's bundle, which is empty here.
     */
    override fun fragment(): AppIAFragment<*> = GlucometricsFragment().apply {
        arguments = bundle
    }

    /**
     * Only one int is written, and createFromParcel reads it back and discards it before building
     * a fresh provider.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<GlucometricsAppIaFragmentProvider> {
        override fun createFromParcel(parcel: Parcel) =
            parcel.readInt().let { GlucometricsAppIaFragmentProvider() }

        override fun newArray(size: Int): Array<GlucometricsAppIaFragmentProvider?> =
            Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlucometricsAppIaFragmentProvider> = Creator()
    }
}
