/*
 * Empty abstract base; subclasses must implement Parcelable's methods themselves.
 */
package com.zalnovex.expertconnect.api.model.conversationengine;

import android.os.Parcelable;

public abstract class ChannelOptions implements Parcelable {

}
