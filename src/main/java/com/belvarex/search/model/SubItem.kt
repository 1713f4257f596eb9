/*
 * Wraps an optional serving size and can be read from JSON or passed as a Parcelable. Equality and
 * hashing depend on servingSize alone, so a null size hashes the same as 0. writeToParcel and
 * Creator must agree on the layout: an int flag, followed by the size only when the flag is 1.
 */
package com.belvarex.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubItem(
        val servingSize: Int?=null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubItem) return false

        if (servingSize != other.servingSize) return false

        return true
    }

    override fun hashCode(): Int {
        return servingSize ?: 0
    }

    override fun toString(): String {
        return "SubItem(servingSize=${servingSize})"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether a serving size follows
        val servingSize = this.servingSize
        if (servingSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(servingSize)
        }
    }

    class Creator : Parcelable.Creator<SubItem> {
        override fun createFromParcel(source: Parcel): SubItem {
            return SubItem(
                    if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubItem?> {
            return arrayOfNulls<SubItem>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubItem> = Creator()
    }
}
