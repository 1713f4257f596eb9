/*
 * Describes a playable item with an optional text description and an optional media type, and lets
 * it travel through an Android Parcel. Both the class and its nested enum write themselves to the
 * parcel by hand. The outer writer hands the type to the enum's own writer, and each CREATOR must
 * read values back in exactly the order they were written.
 */
package com.belvarex.mole.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ShowPlayable(
  public val description: String? = null,
  public val type: Type? = null,
) : Parcelable {

  /** ShowPlayable type: "audio", "video" or unknown. */
  @JsonClass(generateAdapter = false)
  public enum class Type(): Parcelable {

    /** Audio. */
    @Json(name = "audio")
    AUDIO,

    /** Video. */
    @Json(name = "video")
    VIDEO,

    UNKNOWN;

    public override fun describeContents(): Int = 0

    // Written by name and read back with valueOf.
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
    }

    public companion object CREATOR: Parcelable.Creator<Type> {
      override fun createFromParcel(source: Parcel): Type = Type.valueOf(source.readString()!!)
      public override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
    }

  }

  public override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(description)
    // A 1 or 0 presence flag comes before the type, so a null type adds nothing further to the
    // parcel.
    dest.writeInt(if (type != null) 1 else 0)
    type?.writeToParcel(dest, flags)
  }

  public companion object CREATOR: Parcelable.Creator<ShowPlayable> {
    /**
     * The read order mirrors writeToParcel: description first, then the flag, then the enum name
     * only when the flag is non-zero.
     */
    override fun createFromParcel(source: Parcel): ShowPlayable = ShowPlayable(
      description = source.readString(),
      type = (if (source.readInt() != 0) {
        Type.CREATOR.createFromParcel(source)
      } else {
        null
      }),
    )
    public override fun newArray(size: Int): Array<ShowPlayable?> = arrayOfNulls(size)
  }

}
