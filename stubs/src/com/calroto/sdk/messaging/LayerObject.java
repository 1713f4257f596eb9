// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): the kinds of the session's objects.
package com.calroto.sdk.messaging;

public interface LayerObject {
    enum Type { CONVERSATION, MESSAGE, IDENTITY }
}
