/*
 * Immutable value holding a media path, a media URI and a folder name.
 */
package com.belvarex.community.connect.posting.domain

data class StoredPost(val mediaPath: String,
                      val mediaUri: String,
                      val folderName: String)
