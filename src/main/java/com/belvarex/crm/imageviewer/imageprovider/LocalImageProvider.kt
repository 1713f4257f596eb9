/*
 * Shows an image by parsing the URL string into a Uri and handing it to the ImageView; a load
 * error changes nothing.
 */
package com.belvarex.crm.imageviewer.imageprovider

import android.content.Context
import android.net.Uri
import android.widget.ImageView

class  LocalImageProvider(context: Context) : ImageProvider {

    override fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        imageView.setImageURI(Uri.parse(imageUrl))
    }

    override fun loadError(context: Context, imageView: ImageView){
        //TODO: how to react on this?
    }
}
