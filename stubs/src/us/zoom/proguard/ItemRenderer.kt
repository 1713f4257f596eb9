// Stand-in for the meeting SDK's chat client (not rebuilt): a renderer of one kind of list item, whose
// class is the key of its view type (ViewTypeResolver). No renderer of the client is in the tree.
package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

interface ItemRenderer<T, VH : RecyclerView.ViewHolder>
