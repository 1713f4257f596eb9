// Stand-in for the meeting SDK's chat client (not rebuilt): the input handler of a chat screen (the fragment it serves).
package us.zoom.proguard

import androidx.fragment.app.Fragment

abstract class InputHandler(val fragment: Fragment) : InputHandlerBase()
