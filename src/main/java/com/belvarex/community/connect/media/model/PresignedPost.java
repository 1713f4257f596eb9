/*
 * Holds the presigned upload data that Gson parses from the backend, which MediaClient turns field
 * by field into multipart form parts sent with the file.
 */
package com.belvarex.community.connect.media.model;

import com.google.gson.annotations.SerializedName;
import com.belvarex.community.common.baseclasses.model.BaseModel;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PresignedPost extends BaseModel {

    private String policy;
    private String acl;
    private String key;
    // SerializedName maps the hyphenated JSON keys, which are not valid Java identifiers, onto
    // these fields.
    @SerializedName("x-amz-credential")
    private String amzCredential;
    @SerializedName("x-amz-algorithm")
    private String amzAlgorithm;
    @SerializedName("x-amz-date")
    private String amzDate;
    @SerializedName("x-amz-signature")
    private String amzSignature;
    // Base upload address; MediaClient appends key to it to form the returned media URL and also
    // uses it as the Retrofit base URL.
    private String url;
    @SerializedName("Content-Type")
    private String contentType;

    public String getPolicy() { return this.policy; }

    public String getAcl() { return this.acl; }

    public String getKey() { return this.key; }

    public String getAmzCredential() { return this.amzCredential; }

    public String getAmzAlgorithm() { return this.amzAlgorithm; }

    public String getAmzDate() { return this.amzDate; }

    public String getAmzSignature() { return this.amzSignature; }

    public String getUrl() { return this.url; }

    public String getContentType() { return this.contentType; }
}
