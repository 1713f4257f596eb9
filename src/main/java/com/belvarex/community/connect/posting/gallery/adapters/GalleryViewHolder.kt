/*
 * Common base type for the camera tile and the gallery item holders, so one adapter can hold both.
 */
package com.belvarex.community.connect.posting.gallery.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view)
