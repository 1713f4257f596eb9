/*
 * Carries a food item (name, portions, optional barcode, ids and scan flag) as a request that
 * Moshi can turn into JSON and Android can pass between components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: name, then the portion count and each
 * portion, then four nullable strings, then the scan flag. Changing the order or adding a field in
 * one method without the other corrupts every field read after that point.
 */
package com.belvarex.food.common.requests

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.food.foods.model.Portion

@JsonClass(generateAdapter = true)
data class FoodItemRequest(
    val name: String,
    val portions: List<Portion>,
    val barcode: String?,
    val id: String?,
    val versionId: String?,
    val sourceId: String?,
    val isScanned: Boolean?
) : Request, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The count goes before the portions so the reader knows how many Parcelables follow; an
        // empty list writes 0 and nothing more.
        parcel.writeInt(portions.size)
        portions.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(barcode)
        parcel.writeString(id)
        parcel.writeString(versionId)
        parcel.writeString(sourceId)
        // A presence flag precedes the value when isScanned is set
        if (isScanned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Encoding example: null is written as 0, true as 1,1 and false as 1,0.
            // createFromParcel reads the second int only after a nonzero flag.
            parcel.writeInt(if (isScanned) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FoodItemRequest> {
        override fun createFromParcel(p: Parcel): FoodItemRequest {
            // The !! means a parcel whose first string is null fails with a NullPointerException
            // here.
            val name = p.readString()!!
            val portionSize = p.readInt()
            val portions = mutableListOf<Portion>()
            // The class loader of this class is used to find the Portion creator for each entry.
            for(i in 0 until portionSize) portions.add(p.readParcelable(FoodItemRequest::class.java.classLoader))
            val barcode = p.readString()
            val id = p.readString()
            val versionId = p.readString()
            val sourceId = p.readString()
            val isScanned = when (p.readInt()){
                0 -> null
                else -> p.readInt() != 0
            }
            return FoodItemRequest(name, portions, barcode, id, versionId, sourceId, isScanned)
        }
        override fun newArray(size: Int) = arrayOfNulls<FoodItemRequest>(size)
    }
}
