package com.belvarex.food.foods.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.belvarex.networking.Env
import com.belvarex.networking.Host
import com.belvarex.networking.Region

@JsonClass(generateAdapter = true)
data class RecipeImage(
  val altTag: String?,
  val url: String?,
  val imageType: ImageType?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(altTag)
    parcel.writeString(url)
    // 0 marks a null imageType; 1 is followed by the enum name, which createFromParcel reads back
    // with valueOf.
    if (imageType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeString(imageType.name)
    }
  }

  class Creator : Parcelable.Creator<RecipeImage> {
    override fun createFromParcel(parcel: Parcel): RecipeImage {
      val altTag = parcel.readString()
      val url = parcel.readString()
      val imageType: ImageType? =
        if (parcel.readInt() == 0)
          null
        else
          ImageType.valueOf(parcel.readString()!!)
      return RecipeImage(altTag, url, imageType)
    }

    override fun newArray(size: Int): Array<out RecipeImage?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which is the name Android's Parcel looks up.
     */
    @JvmField val CREATOR: Parcelable.Creator<RecipeImage> = Creator()

    /**
     * Tries types in this order: SQUARE600, LARGE, MEDIUM, ORIGINAL, SMALL, SQUARE200, EXTRALARGE,
     * and returns the first image of the first type found. A null list, or a list with none of
     * these types, gives null. Images whose imageType is null are never chosen.
     */
    fun find(images: List<RecipeImage>?): RecipeImage? {
      return images?.let {
        find(it, ImageType.SQUARE600)
      } ?: images?.let {
        find(it, ImageType.LARGE)
      } ?: images?.let {
        find(it, ImageType.MEDIUM)
      } ?: images?.let {
        find(it, ImageType.ORIGINAL)
      } ?: images?.let {
        find(it, ImageType.SMALL)
      } ?: images?.let {
        find(it, ImageType.SQUARE200)
      } ?: images?.let {
        find(it, ImageType.EXTRALARGE)
      }
    }

    /**
     * Same search as find, but the order starts from SMALL and SQUARE200 and ends with EXTRALARGE
     * and ORIGINAL.
     */
    fun findSmallest(images: List<RecipeImage>?): RecipeImage? {
      return images?.let {
        find(it, ImageType.SMALL)
      } ?: images?.let {
        find(it, ImageType.SQUARE200)
      } ?: images?.let {
        find(it, ImageType.SQUARE600)
      } ?: images?.let {
        find(it, ImageType.MEDIUM)
      } ?: images?.let {
        find(it, ImageType.LARGE)
      } ?: images?.let {
        find(it, ImageType.EXTRALARGE)
      } ?: images?.let {
        find(it, ImageType.ORIGINAL)
      }
    }

    private fun find(
      images: List<RecipeImage>,
      type: ImageType
    ): RecipeImage? {
      return images.firstOrNull {
        it.imageType == type
      }
    }

    fun uri(image: RecipeImage?): Uri? = uri(image?.url)

    fun uri(url: String?): Uri? {
      var uri: Uri? = null
      if (url != null && url.length > 0) {
        val tempUri = Uri.parse(url)
        if (!tempUri.isRelative) {
          uri = tempUri
        }
        if (uri == null) {
          uri = Uri.parse(Host.WWW.getUrl(
              url,
              Env.PROD,
              Region.UNITED_STATES
          ).toString())
        }
      }
      return uri
    }
  }
}
