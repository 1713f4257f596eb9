// Stand-in for the meeting SDK's chat client (not rebuilt): a module of a chat list screen, attached to
// the screen and its view.
package us.zoom.zmsg.dataflow

import androidx.fragment.app.Fragment

interface MMFragmentModule {
    fun attach(fragment: Fragment, owner: MMViewOwner)
}
