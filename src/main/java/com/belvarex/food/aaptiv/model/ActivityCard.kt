/*
 * Describes one media item: header, title, description, media and image URLs, type and length.
 * Metadata, the active flag, ContentElement, section and market are private, so outside code
 * cannot read them by property. Every field defaults to null or false.
 */
package com.belvarex.food.aaptiv.model

data class ActivityCard(private val meta: Metadata? = null,
                        private val isActive: Boolean = false, private val ContentElement: String? = null,
                        val _id: String? = null, private val section: Section? = null, val mediaHeader: String? = null,
                        val mediaTitle: String? = null, val mediaDescription: String? = null, val mediaUrl: String? = null,
                        val imageUrl: String? = null, val type: MediaType? = null, val length: String? = null,
                        private val market: String? = null)
