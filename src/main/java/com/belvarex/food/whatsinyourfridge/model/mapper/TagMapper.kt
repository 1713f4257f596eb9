/*
 * Wraps each tag string in a Tag, keeping the collection's order.
 */
package com.belvarex.food.whatsinyourfridge.model.mapper

import com.belvarex.food.whatsinyourfridge.model.Tag

object TagMapper {
    fun fromValues(values: Collection<String>): List<Tag> = values.map { Tag(it) }
}
