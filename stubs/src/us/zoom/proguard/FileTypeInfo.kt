// Stand-in for the meeting SDK's chat client (not rebuilt): the name and extension of a content URI's file.
package us.zoom.proguard

class FileTypeInfo(val displayName: String?, val ext: String?)
