/*
 * Declares an empty listener type that CropperView.setOnMatrixChangeListener hands to its
 * attacher.
 */
package com.belvarex.community.connect.cropmedia.customcropper

interface OnMatrixChangedListener
