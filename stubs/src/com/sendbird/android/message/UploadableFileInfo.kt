// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: one file of a message's upload, as a FileUploadHandler is told of it.
package com.sendbird.android.message

public class UploadableFileInfo
