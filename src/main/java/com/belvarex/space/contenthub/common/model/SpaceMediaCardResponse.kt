/*
 * Wraps one SpaceMediaCardData as a JSON-mappable, Parcelable response; parceling is delegated
 * entirely to the wrapped data's writeToParcel and CREATOR, so both directions share that layout.
 */
package com.belvarex.space.contenthub.common.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpaceMediaCardResponse(val data: SpaceMediaCardData) : Parcelable {
  /**
   * Reads exactly what writeToParcel wrote, with nothing added around it.
   */
  constructor(parcel: Parcel) : this(SpaceMediaCardData.CREATOR.createFromParcel(parcel)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    data.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SpaceMediaCardResponse> {
    override fun createFromParcel(parcel: Parcel): SpaceMediaCardResponse {
      return SpaceMediaCardResponse(parcel)
    }

    override fun newArray(size: Int): Array<SpaceMediaCardResponse?> {
      return arrayOfNulls(size)
    }
  }
}
