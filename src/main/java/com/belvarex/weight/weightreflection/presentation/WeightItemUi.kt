/*
 * Carries one weight entry, with its enrollment date, action, optional previous and first entries
 * and a last-item flag, through Android Parcels. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel must read them back in that same order, so adding or moving a field
 * means changing both.
 */
package com.belvarex.weight.weightreflection.presentation

import android.os.Parcel
import android.os.Parcelable
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.WeightAction
import org.joda.time.LocalDate

data class WeightItemUi(
        val cmxWeightItem: CmxWeightItem = CmxWeightItem(),
        val enrollmentDate: LocalDate = LocalDate.now(),
        val action: WeightAction = WeightAction.POST,
        val previousCmxWeightItem: CmxWeightItem? = null,
        val firstCmxWeightItem: CmxWeightItem? = null,
        val isLastItem: Boolean = false
) : Parcelable {
    /**
     * Layout: the item, the date as a Serializable, the action by enum name, then for each
     * optional item a 0/1 flag followed by the item only when the flag is 1, and last a 0/1 for
     * isLastItem.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cmxWeightItem.writeToParcel(parcel, flags)
        parcel.writeSerializable(enrollmentDate)
        parcel.writeString(action.name)

        if (previousCmxWeightItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            previousCmxWeightItem.writeToParcel(parcel, flags)
        }

        if (firstCmxWeightItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            firstCmxWeightItem.writeToParcel(parcel, flags)
        }

        parcel.writeInt(if (isLastItem) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeightItemUi> {
            override fun createFromParcel(parcel: Parcel): WeightItemUi {
                val cmxWeightItem = CmxWeightItem.CREATOR.createFromParcel(parcel)
                val enrollmentDate = parcel.readSerializable() as LocalDate
                // valueOf throws IllegalArgumentException if the stored name matches no
                // WeightAction constant.
                val action = WeightAction.valueOf(parcel.readString()!!)

                // A flag of 0 means no item follows; any other value reads the next bytes as an
                // item.
                val previousCmxWeightItem = if (parcel.readInt() == 0) null else CmxWeightItem.CREATOR.createFromParcel(parcel)

                val firstCmxWeightItem = if (parcel.readInt() == 0) null else CmxWeightItem.CREATOR.createFromParcel(parcel)

                val isLastItem = parcel.readInt() != 0

                return WeightItemUi(cmxWeightItem, enrollmentDate, action, previousCmxWeightItem, firstCmxWeightItem, isLastItem)
            }

            override fun newArray(size: Int): Array<WeightItemUi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
