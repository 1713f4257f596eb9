/*
 * Carries one locale's outage message and flags, which are parsed from JSON and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the
 * same field order: two ints for the flags, then message, ctaTitle and status.
 */
package com.belvarex.foundation.outages.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalizedServerReport(
    val isServerOutage: Boolean = false,
    val isIssue: Boolean = false,
    val message: String,
    @Json(name = "cta_title") val ctaTitle: String = "",
    val status: String = ""
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (isServerOutage) 1 else 0)
    parcel.writeInt(if (isIssue) 1 else 0)
    parcel.writeString(message)
    parcel.writeString(ctaTitle)
    parcel.writeString(status)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * True only when neither flag is set; for example, isServerOutage=false with isIssue=true gives
   * false.
   */
  val isAccessible: Boolean
    get() = !isServerOutage && !isIssue

  class Creator : Parcelable.Creator<LocalizedServerReport> {
    override fun createFromParcel(parcel: Parcel): LocalizedServerReport {
      // Reads the fields in the exact order they were written; reading a null string here throws.
      return LocalizedServerReport(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!,
          parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LocalizedServerReport?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<LocalizedServerReport> = Creator()
  }
}
