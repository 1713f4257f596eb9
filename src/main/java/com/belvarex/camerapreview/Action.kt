/*
 * Lists the two outcomes handed to the preview dialog's action callback.
 */
package com.belvarex.camerapreview

enum class Action {
    Send,
    Retake
}
