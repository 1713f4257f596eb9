/*
 * Holds a file's name and byte count and derives its size in megabytes.
 */
package com.belvarex.wwchat.channel.models

data class FileInfo(
    val name: String,
    val size: Long
) {
    private val sizeInKB: Float
        get() {
            val kb: Float = size / 1024.0f
            return kb
        }

    val sizeInMB: Float
        get() {
            // Divides bytes by 1024 twice, so 1,048,576 bytes give 1.0.
            val mb: Float = sizeInKB / 1024.0f
            return mb
        }
}
