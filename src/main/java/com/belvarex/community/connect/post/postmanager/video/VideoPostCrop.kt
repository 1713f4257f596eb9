/*
 * Crops a video to a square and scales it to 960x960 with an FFmpeg binary, re-encoding video as
 * H.264 at 30 fps and copying the audio. One handler instance is reused for every run, and each
 * start replaces its listener, so FFmpeg callbacks always reach the most recent caller. Each start
 * kills the previous task before launching a new one, and the task is kept so it can later be
 * checked or stopped.
 */
package com.belvarex.community.connect.post.postmanager.video

import android.content.Context
import com.belvarex.community.connect.media.model.CropData
import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler
import nl.bravobit.ffmpeg.FFmpeg
import nl.bravobit.ffmpeg.FFtask

class VideoPostCrop {

    /**
     * Set only when the device reports FFmpeg as supported. The command is launched either way.
     */
    private var isBinaryLoaded: Boolean = false
    private var ffTask: FFtask? = null

    private val handler = object : ExecuteBinaryResponseHandler() {
        private var listener: Listener? = null
        fun setListener(listener: Listener) {
            this.listener = listener
        }

        override fun onStart() {
            listener?.onStart()
        }

        override fun onFailure(message: String?) {
            listener?.onError(Exception(message))
        }

        override fun onSuccess(message: String?) {
            // A null success message reaches the listener as an empty string.
            listener?.onSuccess(message ?: "")
        }

        override fun onFinish() {
            listener?.onFinish()
        }
    }

    fun startCrop(context: Context, cropFile: VideoCropFile, cropData: CropData, listener: Listener) {

        if (!isBinaryLoaded) {
            loadFFmpegBinary(context)
        }

        val ss = createCropCommand(cropFile = cropFile, cropData = cropData)
        try {
            stopCrop(context) // Stop all previous sessions
            handler.setListener(listener)
            ffTask = FFmpeg.getInstance(context).execute(ss, handler)
        } catch (e: Exception) {
            // Launch failures are reported to the listener rather than thrown.
            listener.onError(e)
        }
    }

    private fun loadFFmpegBinary(context: Context) {
        val ffmpeg = FFmpeg.getInstance(context)
        if (ffmpeg.isSupported) {
            isBinaryLoaded = true
        }
    }

    private fun createCropCommand(cropFile: VideoCropFile, cropData: CropData): Array<String> {

        // The square side is the shorter dimension: width 1280 and height 720 give
        // crop=720:720:x:y.
        val size = Math.min(cropData.width, cropData.height)
        // square crop, then scaled to 960x960
        val cropCommand = "crop=${size}:${size}:${cropData.cropX}:${cropData.cropY},scale=960:960"

        val command = ArrayList<String>().apply {
            // Overwrites any existing output file at the derived path.
            add("-y")
            add("-loglevel")
            add("verbose")
            add("-i")
            add(cropFile.videoUriString)
            add("-c:v")
            add("libx264")
            add("-preset")
            add("ultrafast")
            add("-r")
            add("30")
            add("-vf")
            add(cropCommand)
            add("-acodec")
            add("copy")
            add("-threads")
            add("10")
            add(cropFile.outputFile)
        }

        return command.toTypedArray()
    }

    fun stopCrop(context: Context) {
        val ffmpeg = FFmpeg.getInstance(context)
        // Only kills the stored task when FFmpeg says it is still running.
        if (ffmpeg.isCommandRunning(ffTask)) {
            ffmpeg.killRunningProcesses(ffTask)
        }
    }

    interface Listener {
        fun onStart()
        fun onSuccess(message: String)
        fun onError(e: Exception)
        fun onFinish()
    }
}
