/*
 * Pages sideways through a list of picture addresses passed in its Intent, one picture per page.
 * start puts the list under a private extra key, and onCreate reads it back. A RecyclerView
 * adapter built inline hands each page's address to a LocalImageProvider, which loads it into that
 * page's image view.
 */
package com.belvarex.crm.imageviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.crm.R
import com.belvarex.crm.imageviewer.imageprovider.ImageProvider
import com.belvarex.crm.imageviewer.imageprovider.LocalImageProvider
import com.belvarex.crm.imageviewer.viewholder.ImageViewerViewHolder

/**
 * Shows the pictures it is started with (their addresses), one a page, through the local image provider.
 */
class ImageViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_viewer)
        // With no list in the Intent, the screen opens with zero pages instead of failing.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        val provider: ImageProvider = LocalImageProvider(this)
        val list = findViewById<RecyclerView>(R.id.image_viewer_list)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper settles each fling on a single item, so the horizontal list behaves as a
        // pager.
        PagerSnapHelper().attachToRecyclerView(list)
        list.adapter = object : RecyclerView.Adapter<ImageViewerViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewerViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_image_viewer_item, parent, false))

            override fun onBindViewHolder(holder: ImageViewerViewHolder, position: Int) {
                // The page position indexes straight into the address list: position 2 loads
                // images[2].
                provider.loadImage(holder.itemView.context, images[position], holder.itemImage)
            }

            override fun getItemCount() = images.size
        }
    }

    companion object {
        private const val EXTRA_IMAGES = "images"

        /**
         * Only this method fills the extra, because its key is private to the companion.
         */
        fun start(context: Context, images: ArrayList<String>) {
            context.startActivity(Intent(context, ImageViewerActivity::class.java).putStringArrayListExtra(EXTRA_IMAGES, images))
        }
    }
}
