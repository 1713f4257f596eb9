/*
 * Supplies the tab for ScreenTabId.BDS_GLUCOSE. Each fragment() call builds a new
 * BloodSugarDetailsFragment and sets its arguments to the inherited bundle; the superclass is
 * given an empty bundleOf(). The provider can also be sent through a Parcel. Since it holds no
 * state, it writes a single int, and the creator reads that int and returns a fresh instance.
 */
package com.belvarex.diabetes.details.ui.BDS

import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.diabetes.details.ui.BloodSugarDetailsFragment

class BDSGlucoseAppIaFragmentProvider : AppIaTabFragmentProvider(
        ScreenTabId.BDS_GLUCOSE,
        bundleOf()
) {
    override fun fragment(): AppIAFragment<*> {
        return BloodSugarDetailsFragment().apply {
            arguments = bundle
        }
    }

    override fun writeToParcel(
            out: Parcel,
            flags: Int
    ) {
        // Only a marker value is written; the provider has no state.
        out.writeInt(1)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<BDSGlucoseAppIaFragmentProvider> = object : Parcelable.Creator<BDSGlucoseAppIaFragmentProvider> {
            override fun createFromParcel(source: Parcel): BDSGlucoseAppIaFragmentProvider {
                // The int must still be read so the Parcel position matches what writeToParcel
                // wrote.
                source.readInt()
                return BDSGlucoseAppIaFragmentProvider()
            }

            override fun newArray(size: Int): Array<BDSGlucoseAppIaFragmentProvider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
