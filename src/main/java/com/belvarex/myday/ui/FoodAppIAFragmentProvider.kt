/*
 * Carries the food tab's launch options (screen id, meal time, meal date, weekly trends date and
 * macros-config flag) in two forms: as the Bundle given to the base provider, and as fields
 * written to a Parcel. fragment() later hands that Bundle to a new MyDayMoleFoodFragment.
 * writeToParcel and CREATOR must read and write the fields in exactly the same order, or every
 * value after a mismatch is misread.
 */
package com.belvarex.myday.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia.tabs.AppIaTabFragmentProvider
import com.belvarex.appia.tabs.ScreenTabId
import com.belvarex.foundation_util.appia.ScreenId

class FoodAppIAFragmentProvider(private val tabId: ScreenId?,
                                private val mealTime: String?,
                                private val mealDate: String?,
                                private val trendsWeeklyDate: String?,
                                private val openMacrosConfig: Boolean?) : AppIaTabFragmentProvider(ScreenTabId.FOOD, bundleOf("TAB_ID" to tabId, "KEY_MEAL_TIME" to mealTime, "KEY_MEAL_DATE" to mealDate, "KEY_TRENDS_WEEKLY_DATE" to trendsWeeklyDate, "OPEN_MACROS_CONFIG" to openMacrosConfig)) {
    /**
     * Each call builds a fresh fragment whose arguments are the Bundle assembled in the
     * constructor.
     */
    override fun fragment(): AppIAFragment<*> {
        val myFragment = MyDayMoleFoodFragment()
        myFragment.arguments = bundle
        return myFragment
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(tabId, flags)
        out.writeString(mealTime)
        out.writeString(mealDate)
        out.writeString(trendsWeeklyDate)
        // A nullable flag is written as a presence marker followed by its value
        if (openMacrosConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, true writes 1,1, false writes 1,0 and null writes only 0.
            out.writeInt(if (openMacrosConfig) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FoodAppIAFragmentProvider> = object : Parcelable.Creator<FoodAppIAFragmentProvider> {
            override fun createFromParcel(parcel: Parcel): FoodAppIAFragmentProvider {
                // The class's own loader is passed so the Parcelable ScreenId can be instantiated
                // when it is read back.
                val tabId: ScreenId? = parcel.readParcelable(FoodAppIAFragmentProvider::class.java.classLoader)
                // Kotlin evaluates arguments left to right, so the fields are read in write order.
                // The presence int is read before the flag value, and the second readInt is
                // skipped when presence is 0, which matches the single int written for null.
                return FoodAppIAFragmentProvider(tabId, parcel.readString(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<FoodAppIAFragmentProvider?> {
                return arrayOfNulls(size)
            }
        }
    }
}
