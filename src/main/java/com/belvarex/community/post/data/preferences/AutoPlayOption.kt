/*
 * Lists the two autoplay states; their names are the values stored in preferences.
 */
package com.belvarex.community.post.data.preferences

enum class AutoPlayOption {
    ON,
    OFF
}
