package com.belnovel.mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belnovel.mobile.record.Media;

import java.io.Serializable;

/**
 * Represents data structure sent by the server after uploading a media file.
 *
 */
public class MediaServerResponse extends ServerResponse implements Serializable {

    /**
     * Null when the server body has no "media" key or could not be parsed.
     */
    @SerializedName("media")
    @Expose
    public Media media;

}
