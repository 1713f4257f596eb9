/*
 * Holds a resume position, a window index and a VolumeInfo, and lets them cross a Parcel.
 * writeToParcel writes the long, then the int, then the volume fields; CREATOR reads them back in
 * that same order and hands the volume part to VolumeInfo.CREATOR.
 */
package com.belvarex.exoplayer.player.playback

import android.os.Parcel
import android.os.Parcelable

/**
 * Stores everything we need to recreate the video / audio state
 */
class PlaybackInfo
constructor(var resumePosition: Long = -9223372036854775807L, // set position manually if we need to
            var resumeWindow: Int = -1,
            var volumeInfo: VolumeInfo = VolumeInfo(false, 1f)) : Parcelable {

  companion object {
    /**
     * One shared instance whose fields are mutable vars, so any change to it is seen by every
     * holder of SCRAP.
     */
    val SCRAP = PlaybackInfo()

    @JvmField val CREATOR = object : Parcelable.Creator<PlaybackInfo> {
      override fun createFromParcel(source: Parcel): PlaybackInfo {
        // The read order must match writeToParcel exactly, or later fields are misread.
        return PlaybackInfo(source.readLong(), source.readInt(), VolumeInfo.CREATOR.createFromParcel(source))
      }

      override fun newArray(size: Int): Array<PlaybackInfo?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(resumePosition)
    dest.writeInt(resumeWindow)
    volumeInfo.writeToParcel(dest, flags)
  }
}
