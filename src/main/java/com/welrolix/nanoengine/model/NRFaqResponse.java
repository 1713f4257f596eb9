/*
 * Subclass of ChannelsList that adds no members of its own.
 */
package com.welrolix.nanoengine.model;

public class NRFaqResponse extends ChannelsList {
}
