/*
 * Holds a mute flag and a volume level that outside code can change only through setTo, which
 * updates both together. It goes into a Parcel as an int flag followed by a float, which CREATOR
 * reads back in that order, so PlaybackInfo can embed it inline.
 */
package com.belvarex.exoplayer.player.playback

import android.os.Parcel
import android.os.Parcelable

class VolumeInfo(mute: Boolean, volume: Float) : Parcelable {

  var mute: Boolean = mute
    private set

  var volume: Float = volume
    private set

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<VolumeInfo> {
      override fun createFromParcel(source: Parcel): VolumeInfo {
        // Any nonzero int reads as muted.
        return VolumeInfo(source.readInt() != 0, source.readFloat())
      }

      override fun newArray(size: Int): Array<VolumeInfo?> {
        return arrayOfNulls(size)
      }
    }
  }

  fun setTo(mute: Boolean, volume: Float) {
    this.mute = mute
    this.volume = volume
  }

  override fun toString(): String {
    return "Vol{" + "mute=" + mute + ", volume=" + volume + '}'
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The Boolean is stored as 1 or 0.
    dest.writeInt(if (mute) 1 else 0)
    dest.writeFloat(volume)
  }
}
