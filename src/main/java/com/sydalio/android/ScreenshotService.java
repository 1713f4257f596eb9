package com.sydalio.android;

import java.util.List;

/**
 * Callbacks report results asynchronously; callers must not assume they run before the method
 * returns.
 */
public interface ScreenshotService {

    /**
     * Loads the screen tag list.
     *
     * @param callback Method to be called with the loaded screen tags.
     */
    void loadScreentags(ScreenshotCallback<List<String>> callback);

    /**
     * Uploads a screenshot.
     *
     * @param currentScreenTag Screen tag to upload this screenshot under.
     * @param callback         Method to be called with the upload result.
     */
    void uploadScreenshot(String currentScreenTag, ScreenshotCallback<Boolean> callback);

    /**
     * Sets the branch.
     *
     * @param branch Branch to use.
     */
    void setBranch(Branch branch);

    /**
     * Sets a screen tag.
     *
     * @param name        Name of the screen tag
     * @param valueToUnit Value of the screen tag
     */
    void setScreentag(String name, String valueToUnit);
}
