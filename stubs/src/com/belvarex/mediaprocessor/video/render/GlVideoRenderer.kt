// Stand-in for LiTr's OpenGL frame renderer (LiTr is not served by the registry); a renderer: plain holder.
package com.belvarex.mediaprocessor.video.render

/** The renderer a video track transform names; this stand-in draws nothing. */
class GlVideoRenderer
