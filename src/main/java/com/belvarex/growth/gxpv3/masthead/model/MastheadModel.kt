/*
 * Holds a masthead's title, an Int image value and a video URL.
 */
package com.belvarex.growth.gxpv3.masthead.model

data class MastheadModel(val title: String, val image: Int, val videoUrl: String)
