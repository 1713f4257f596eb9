/*
 * Provides the activity dashboard fragment for the ACTIVITY tab. The provider is Parcelable but
 * holds no state of its own, so unparcelling simply creates a new instance.
 */
package com.belvarex.activity.appia

import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.ScreenTabId

class ActivityAppIAFragmentProvider() : AppIaTabFragmentProvider(ScreenTabId.ACTIVITY, bundleOf()) {

    override fun fragment(): AppIAFragment<*> {
        return AppIAActivityDashboardFragment().apply {
            // Hands the base class bundle to the fragment; this class constructs it empty.
            this.arguments = bundle
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int, which createFromParcel reads and discards. No real state is parcelled.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ActivityAppIAFragmentProvider> {
        override fun createFromParcel(parcel: Parcel): ActivityAppIAFragmentProvider {
            // Consumes the int written by writeToParcel so the parcel read position stays aligned.
            parcel.readInt()
            return ActivityAppIAFragmentProvider()
        }

        override fun newArray(size: Int): Array<ActivityAppIAFragmentProvider?> {
            return arrayOfNulls(size)
        }
    }
}
