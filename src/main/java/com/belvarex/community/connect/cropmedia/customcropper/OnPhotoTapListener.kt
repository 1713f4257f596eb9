/*
 * Declares an empty listener type, read and set through CropperView's onPhotoTapListener property.
 */
package com.belvarex.community.connect.cropmedia.customcropper

interface OnPhotoTapListener
