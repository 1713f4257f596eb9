/*
 * Holds an HLS address with optional pixel height and width, and flattens it into an Android
 * Parcel. Each nullable Int is written as a 1 or 0 presence flag, followed by the value only when
 * it is present. CREATOR reads that same sequence back in order.
 */
package com.belvarex.mole.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
public data class VideoURL(

  /** HLS video URL. */
  public val hls: String? = "",

  /** Video height. */
  public val height: Int? = null,

  /** Video width. */
  public val width: Int? = null,
) : Parcelable {

  public override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(hls)
    // Without the flag, a null height could not be told apart from a written number on reading.
    dest.writeInt(if (height != null) 1 else 0)
    if (height != null) dest.writeInt(height)
    dest.writeInt(if (width != null) 1 else 0)
    if (width != null) dest.writeInt(width)
  }

  public companion object CREATOR: Parcelable.Creator<VideoURL> {
    /**
     * The argument order must match writeToParcel, because each readInt consumes the next value in
     * the parcel.
     */
    override fun createFromParcel(source: Parcel): VideoURL = VideoURL(
      hls = source.readString(),
      height = if (source.readInt() != 0) source.readInt() else null,
      width = if (source.readInt() != 0) source.readInt() else null,
    )
    public override fun newArray(size: Int): Array<VideoURL?> = arrayOfNulls(size)
  }

}
