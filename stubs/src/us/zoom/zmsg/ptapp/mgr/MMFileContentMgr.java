// Stand-in for the meeting SDK's native chat file manager (not rebuilt): the files the native side has
// put in, by web file id, held in memory.
package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import us.zoom.zmsg.ptapp.jnibean.ZoomFile;

public class MMFileContentMgr {

    private final Map<String, ZoomFile> files = new HashMap<>();

    public void putFile(String webFileId, ZoomFile file) {
        files.put(webFileId, file);
    }

    @Nullable
    public ZoomFile getFileWithWebFileID(@Nullable String webFileId) {
        return files.get(webFileId);
    }

    /** The native side frees its copy; nothing to free here. */
    public void destroyFileObject(@Nullable ZoomFile file) {
    }
}
