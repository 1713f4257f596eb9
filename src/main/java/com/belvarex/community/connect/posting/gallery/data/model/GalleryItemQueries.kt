package com.belvarex.community.connect.posting.gallery.data.model

import android.provider.MediaStore

// The two media queries of GalleryItemQuery, written from GalleryClient (the tree lacks them): the device's
// pictures, and its videos with their duration, each with its folder (bucket) and dates.

class ImageGalleryItemQuery : GalleryItemQuery(
    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
    folderColumn = MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    dateTakenColumn = MediaStore.Images.Media.DATE_TAKEN,
    dateModifiedColumn = MediaStore.Images.Media.DATE_MODIFIED,
    durationColumn = null
)

class VideoGalleryItemQuery : GalleryItemQuery(
    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
    folderColumn = MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
    dateTakenColumn = MediaStore.Video.Media.DATE_TAKEN,
    dateModifiedColumn = MediaStore.Video.Media.DATE_MODIFIED,
    durationColumn = MediaStore.Video.Media.DURATION
)
