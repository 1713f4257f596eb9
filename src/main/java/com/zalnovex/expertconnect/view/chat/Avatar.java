/*
 * Lets a chat row show an agent avatar from a URL, or blank it.
 */
package com.zalnovex.expertconnect.view.chat;

public interface Avatar {

	void setAvatar(String url);

	void clearAvatar();

}
