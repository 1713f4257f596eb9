/*
 * Model for a tag topic whose identity is its uuid alone, so equality and hashing ignore every
 * other field. It is parcelable: it writes its five strings and the bitmap in one fixed order, and
 * the CREATOR reads them back in that same order.
 */
package com.belvarex.community.connect.tag.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import com.belvarex.community.common.baseclasses.model.BaseModel

class Topic(
    val uuid: String,
    val imageUrl: String,
    private val image: Bitmap,
    val title: String,
    val subtitle: String,
    val tag: String
) : BaseModel(), Parcelable {
    override fun hashCode(): Int {
        return 31 + uuid.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // True for the same instance or any Topic with an equal uuid; a non-Topic yields a null
        // uuid, which differs from this non-null uuid, so the result is false.
        if (this !== other && uuid != (other as? Topic)?.uuid) return false
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(uuid)
        writeString(imageUrl)
        image.writeToParcel(parcel, 0)
        writeString(title)
        writeString(subtitle)
        writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Topic> {
            override fun createFromParcel(parcel: Parcel): Topic = with(parcel) {
                return Topic(readString(), readString(), Bitmap.CREATOR.createFromParcel(this), readString(), readString(), readString())
            }

            override fun newArray(size: Int): Array<Topic?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "Topic(uuid=$uuid, imageUrl=$imageUrl, image=$image, title=$title, subtitle=$subtitle, tag=$tag)"
    }
}
