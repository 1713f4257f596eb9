/*
 * Declares an empty interface with no members, which CropperView implements.
 */
package com.belvarex.community.connect.cropmedia.customcropper

interface ICropperView
