/*
 * Models a thumbs rating as three states, including an UNSELECTED one.
 */
package com.belvarex.program_guide.presentation.model

enum class FeedbackSelection {
    UNSELECTED,
    THUMBS_UP,
    THUMBS_DOWN
    ;
}
