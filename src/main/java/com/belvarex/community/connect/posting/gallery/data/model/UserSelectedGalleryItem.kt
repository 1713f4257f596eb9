/*
 * Sealed parcelable parent of the single and paired gallery selection types.
 */
package com.belvarex.community.connect.posting.gallery.data.model

import android.os.Parcelable

sealed interface UserSelectedGalleryItem : Parcelable
