/*
 * Playlist entry for audio that implements PlaylistItem and Parcelable so it can be passed through
 * Parcels. writeToParcel writes the fields in a fixed order and createFromParcel reads them back
 * in that same order. The optional MediaScreen is written after an int presence flag, and the
 * Boolean is written as an int. equals and hashCode are written by hand over all fourteen
 * constructor properties.
 */
package com.belvarex.foundation.audio.model

import android.os.Parcel
import android.os.Parcelable

import com.devbrackets.android.playlistcore.api.PlaylistItem
import com.belvarex.foundation.audio.analytics.MediaScreen

/**
 * mediaType defaults to 1, the only type AudioApi.handlesItem accepts, and id defaults to -1.
 */
data class AudioPlayListItem(override val title: String,
                             val description: String? = null,
                             val caption: String? = null,
                             val alphaNumericId: String? = null,
                             val mediaScreen: MediaScreen? = null,

                             override val album: String? = null,
                             override val artist: String? = null,
                             override val artworkUrl: String? = null,
                             override val downloaded: Boolean = false,
                             override val downloadedMediaUri: String? = null,
                             override val mediaType: Int = 1,
                             override val mediaUrl: String? = null,
                             override val thumbnailUrl: String? = null,
                             override val id: Long = -1L): PlaylistItem, Parcelable {

  /**
   * The write order must match the read order in createFromParcel field for field, so a new
   * property has to be added at the same position in both places or every later field will be
   * misread.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(caption)
    parcel.writeString(alphaNumericId)
    // The presence flag lets the reader know whether MediaScreen's own fields follow: 0 means
    // nothing follows, and 1 means they are written right after it.
    parcel.writeInt(if (mediaScreen == null) 0 else 1)
    mediaScreen?.writeToParcel(parcel, 0)
    parcel.writeString(album)
    parcel.writeString(artist)
    parcel.writeString(artworkUrl)
    // Written as 1 or 0, and the reader treats any nonzero value as true.
    parcel.writeInt(if (downloaded) 1 else 0)
    parcel.writeString(downloadedMediaUri)
    parcel.writeInt(mediaType)
    parcel.writeString(mediaUrl)
    parcel.writeString(thumbnailUrl)
    parcel.writeLong(id)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is AudioPlayListItem) return false

    return title == other.title &&
            description == other.description &&
            caption == other.caption &&
            alphaNumericId == other.alphaNumericId &&
            mediaScreen == other.mediaScreen &&
            album == other.album &&
            artist == other.artist &&
            artworkUrl == other.artworkUrl &&
            downloaded == other.downloaded &&
            downloadedMediaUri == other.downloadedMediaUri &&
            mediaType == other.mediaType &&
            mediaUrl == other.mediaUrl &&
            thumbnailUrl == other.thumbnailUrl &&
            id == other.id
  }

  override fun hashCode(): Int {
    // Each step multiplies by 31 and adds the next field's hash, with null counting as 0, so
    // fields that hold the same values in a different order give different results.
    var result = title.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (caption?.hashCode() ?: 0)
    result = 31 * result + (alphaNumericId?.hashCode() ?: 0)
    result = 31 * result + (mediaScreen?.hashCode() ?: 0)
    result = 31 * result + (album?.hashCode() ?: 0)
    result = 31 * result + (artist?.hashCode() ?: 0)
    result = 31 * result + (artworkUrl?.hashCode() ?: 0)
    result = 31 * result + (if (downloaded) 1 else 0)
    result = 31 * result + (downloadedMediaUri?.hashCode() ?: 0)
    result = 31 * result + mediaType
    result = 31 * result + (mediaUrl?.hashCode() ?: 0)
    result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
    // Long.hashCode folds the high 32 bits into the low 32 bits, so the default id of -1
    // contributes 0.
    result = 31 * result + id.hashCode()
    return result
  }

  /**
   * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks up
   * to rebuild Parcelable objects.
   */
  companion object CREATOR : Parcelable.Creator<AudioPlayListItem> {
    override fun createFromParcel(parcel: Parcel): AudioPlayListItem {
      // Arguments follow the constructor order, which is also the write order. The MediaScreen
      // flag is read first and decides whether MediaScreen.CREATOR consumes the next bytes.
      return AudioPlayListItem(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt().let { if (it != 0) MediaScreen.CREATOR.createFromParcel(parcel) else null },
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readInt() != 0,
          parcel.readString(),
          parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          parcel.readLong())
    }

    /**
     * Returns an array of nulls of the requested size, as the Parcelable.Creator contract expects.
     */
    override fun newArray(size: Int): Array<AudioPlayListItem?> {
      return arrayOfNulls(size)
    }
  }

}
