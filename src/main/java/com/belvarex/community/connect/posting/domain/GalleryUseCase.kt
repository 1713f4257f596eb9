/*
 * Exposes gallery browsing and post preparation as Rx Completables and Singles, built on a gallery
 * client and the shared post upload manager. Most bodies run only on subscription. The class keeps
 * the selected item and folder name, which getItems and setSelectedItem update and which
 * StoredPost snapshots, placeholders and default picks read. load must fill the client's media
 * before getItems or setSelectedItem, or they fail with IllegalArgumentException. The store
 * methods make sure the manager holds a Post, write media and type settings into it, and return
 * the current selection as a StoredPost.
 */
package com.belvarex.community.connect.posting.domain

import android.content.Context
import android.net.Uri
import com.belvarex.community.connect.media.model.CropData
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.post.postmanager.PostUploadManager
import com.belvarex.community.connect.posting.gallery.data.GalleryClient
import com.belvarex.community.connect.posting.gallery.data.model.GalleryItem
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

/**
 * A use case to handle the gallery functioning
 */
class GalleryUseCase(private val client: GalleryClient, private val postUploadManager: PostUploadManager) {

  /**
   * Set through the private setSelectedItem, which also moves the item's selected flag.
   */
  private var selectedGalleryItem: GalleryItem? = null
  /**
   * An empty string means all media rather than a named folder.
   */
  private var selectedFolderName = ""

  /**
   * A null path or a non-directory does nothing. Only direct entries are deleted, and delete
   * results are ignored, so a non-empty subdirectory stays.
   */
  fun clearTempDirectory(tempDirectory: File?): Completable {
    return Completable.fromAction {
      if (tempDirectory != null) {
        if (tempDirectory.exists() && tempDirectory.isDirectory) {
          for (file in tempDirectory.list()) {
            File(tempDirectory, file).delete()
          }
        }
      }
    }
  }

  /**
   * Replaces the manager's post with a fresh Post, which drops any media or type set earlier.
   */
  fun clearPost(): Completable {
    return Completable.fromAction {
      postUploadManager.post = Post()
    }
  }

  fun load(onlyImages: Boolean): Completable {
    return Completable.fromAction {
      client.loadMedia(onlyImages)
    }
  }

  fun getFolders(): Single<List<String>> {
    return Single.fromCallable { client.foldersList }
  }

  /**
   * Fails before recording the folder when the client holds no media, so a failed call leaves
   * selectedFolderName unchanged.
   */
  fun getItems(folderName: String = ""): Single<List<GalleryItem>> {
    return Single.fromCallable {
      if (client.mediaItems.isEmpty()) {
        throw IllegalArgumentException("No items found.")
      }
      selectedFolderName = folderName
      if (folderName.isEmpty()) client.mediaItems else client.getMediaFromFolder(folderName)
    }
  }

  /**
   * A non-empty path is matched against all media, not just the selected folder, and no match is
   * an error. An empty path picks the first item of the selected folder, or of all media.
   */
  fun setSelectedItem(filePath: String): Single<GalleryItem> {
    return Single.fromCallable {
      if (filePath.isNotEmpty()) {
        client.mediaItems.firstOrNull { it.mediaPath == filePath } ?: throw IllegalArgumentException()
      } else {
        getDefaultItem()
      }
    }.flatMap(this::setSelectedItem)
  }

  private fun getDefaultItem(): GalleryItem {
    return if (selectedFolderName.isEmpty()) {
      client.mediaItems.firstOrNull() ?: throw IllegalArgumentException()
    } else {
      client.getMediaFromFolder(selectedFolderName).firstOrNull() ?: throw IllegalArgumentException()
    }
  }

  /**
   * Clears the flag on the previous item before flagging the new one, so at most one item is
   * flagged through this class.
   */
  private fun setSelectedItem(galleryItem: GalleryItem): Single<GalleryItem> {
    return Single.fromCallable {
      selectedGalleryItem?.setSelected(false)
      selectedGalleryItem = galleryItem
      galleryItem.setSelected(true)
      selectedGalleryItem!!
    }
  }

  /**
   * The post's media comes from imagePath, while the returned StoredPost describes
   * selectedGalleryItem, so the two can differ.
   */
  fun storeImagePost(
      context: Context,
      imagePath: String,
      postType: Post.Type = Post.Type.PHOTO
  ):
      Single<StoredPost> {
    return Single.fromCallable {
      createPostIfNecessary()
      postUploadManager.updatePostMedia(Uri.parse(imagePath), context)
      postUploadManager.updatePostType(postType)
      createStoredPost()
    }
  }

  private fun createPostIfNecessary() {
    if (postUploadManager.post == null) {
      postUploadManager.post = Post()
    }
  }

  /**
   * With no selection, the path and uri are empty strings and only the folder name is kept.
   */
  private fun createStoredPost() =
      StoredPost(
          selectedGalleryItem?.mediaPath ?: "",
          selectedGalleryItem?.mediaUri ?: "",
          selectedFolderName)

  /**
   * Crop, size, video-only and type are always written. Media is replaced and process() is called
   * only when an item is selected; otherwise the post keeps its earlier media.
   */
  fun storeVideoPost(context: Context, cropData: CropData, videoOnly: Boolean): Single<StoredPost> {
    return Single.fromCallable {
      createPostIfNecessary()
      postUploadManager.setVideoCropXY(cropData.cropX, cropData.cropY)
      postUploadManager.setVideoSize(cropData.width, cropData.height)
      postUploadManager.setVideoOnly(videoOnly)
      postUploadManager.updatePostType(Post.Type.VIDEO)
      selectedGalleryItem?.let {
        postUploadManager.updatePostMedia(Uri.parse(it.mediaUri), context)
        postUploadManager.process()
      }
      createStoredPost()
    }
  }

  /**
   * Single.just reads the state when this is called, not on subscription. With no selection it
   * returns a placeholder with empty strings, zero and the current folder.
   */
  fun getSelectedItem(): Single<GalleryItem> {
    return Single.just(
        selectedGalleryItem ?: GalleryItem("", 0,
            selectedFolderName, "", ""))
  }

  /**
   * The snapshot is built when this is called, not on subscription.
   */
  fun getStoredPost(): Single<StoredPost> {
    return Single.just(createStoredPost())
  }

  fun getSelectedFolder(): Single<String> {
    return Single.just(selectedFolderName)
  }

  /**
   * Completes on the first onMediaUpdated after updateMedia and never signals an error. Each
   * subscription replaces the client's listener.
   */
  fun reload(directory: String): Completable {
    return Completable.create { emitter ->
      client.setListener(object : GalleryClient.GalleryClientListener {
        override fun onMediaUpdated() {
          emitter.onComplete()
        }

      })
      client.updateMedia(Uri.parse(directory))
    }
  }
}
