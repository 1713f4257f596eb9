/*
 * Holds the fields of one content card and lets it pass between Android components as a Parcel,
 * while the Moshi annotation has a JSON adapter generated for it. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them, so any field added or moved has to change
 * in both places at the same position. The nullable Boolean and the enum are sent as a presence
 * int followed by the value. The CREATOR companion is what Android calls to rebuild instances from
 * a Parcel.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Badge
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.Logo
import com.belvarex.mole.data.Metadata
import com.belvarex.mole.data.MoleAction
import com.belvarex.mole.data.ShowPlayable

@JsonClass(generateAdapter = true)
data class CardData(
    val id: String?,
    val title: String,
    val label: String?,
    val subtitle: String?,
    val audioSubtitle: String?,
    val badge: Badge?,
    val image: Image?,
    val action: MoleAction?,
    val showPlayable: ShowPlayable?,
    val showPremiumBadge: Boolean?,
    val logo: Logo?,
    val completionStatus: CompletionStatus? = null,
    val mediaDuration: String? = null,
    val metadata: Metadata? = null,
    val requestId: String? = null
) : Parcelable {
    /**
     * Mirrors writeToParcel slot by slot. The !! on title holds because writeToParcel always
     * writes the non-null title, but a parcel with a null in that slot throws here. For
     * showPremiumBadge the first int is a presence flag: written 1 then 0 decodes to false, while
     * a written 0 decodes to null and the value int is never read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(CardData::class.java.classLoader),
        parcel.readParcelable(CardData::class.java.classLoader),
        parcel.readParcelable(CardData::class.java.classLoader),
        parcel.readParcelable(CardData::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readParcelable(CardData::class.java.classLoader),
        if (parcel.readInt() != 0) CompletionStatus.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        parcel.readParcelable(CardData::class.java.classLoader),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(label)
        parcel.writeString(subtitle)
        parcel.writeString(audioSubtitle)
        parcel.writeParcelable(badge, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeParcelable(showPlayable, flags)
        // A lone writeInt could not tell null from false, so a presence int comes first.
        if (showPremiumBadge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showPremiumBadge) 1 else 0)
        }
        parcel.writeParcelable(logo, flags)
        // The status travels as its constant name and is read back with valueOf, so the written
        // name must match a CompletionStatus constant or reading throws.
        if (completionStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(completionStatus.name)
        }
        parcel.writeString(mediaDuration)
        parcel.writeParcelable(metadata, flags)
        parcel.writeString(requestId)
    }

    /**
     * Zero tells Android the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Android looks up
     * reflectively to unparcel CardData.
     */
    companion object CREATOR : Parcelable.Creator<CardData> {
        override fun createFromParcel(parcel: Parcel): CardData {
            return CardData(parcel)
        }

        /**
         * Only allocates slots; the caller fills them.
         */
        override fun newArray(size: Int): Array<CardData?> {
            return arrayOfNulls(size)
        }
    }
}
