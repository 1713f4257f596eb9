package com.belvarex.experts.model;

import com.google.gson.annotations.SerializedName;

/**
 * One coach of the member's contact list (the coaching service's contacts page): the coach's id,
 * name, picture and chat id, which the coaching client looks up by coach id.
 */
public class Contact {
    private String id;
    private String name;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("chat_id")
    private String chatId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getChatId() {
        return chatId;
    }
}
