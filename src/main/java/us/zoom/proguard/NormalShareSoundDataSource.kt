package us.zoom.proguard

/**
 * Which share source the share's sound plays from: the displayed one.
 */
class NormalShareSoundDataSource {

    var soundSource: ShareSourceInfo? = null
        private set

    fun switchSoundTo(info: ShareSourceInfo?) {
        Logger2.info(TAG, "[switchSoundTo] $soundSource -> $info")
        soundSource = info
    }

    companion object {
        private const val TAG = "NormalShareSoundDataSource"
    }
}
