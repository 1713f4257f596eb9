/*
 * Supplies the blood sugar tab: the provider carries the BLOOD_SUGAR tab id and an empty bundle,
 * and builds a new BloodSugarDetailsFragment whose arguments are that bundle. Parceling keeps no
 * state, since writeToParcel writes one constant int and CREATOR reads it back before returning a
 * new instance.
 */
package com.belvarex.diabetes.details.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.ScreenTabId

class BloodSugarAppIaFragmentProvider() :
    AppIaTabFragmentProvider(ScreenTabId.BLOOD_SUGAR, bundleOf()) {

    override fun fragment(): AppIAFragment<*> {
        return BloodSugarDetailsFragment().apply { arguments = bundle }
    }

    /**
     * createFromParcel must read exactly this one int to keep the parcel in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BloodSugarAppIaFragmentProvider> =
            object : Parcelable.Creator<BloodSugarAppIaFragmentProvider> {
                override fun createFromParcel(parcel: Parcel): BloodSugarAppIaFragmentProvider {
                    parcel.readInt()
                    return BloodSugarAppIaFragmentProvider()
                }

                override fun newArray(size: Int): Array<BloodSugarAppIaFragmentProvider?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
