/*
 * Change type whose Load holds a title and description that cannot be null.
 */
package com.belvarex.space.contenthub.landingvideo.presentation

sealed class Change {
  data class Load(val title: String, val description: String) : Change()
}
