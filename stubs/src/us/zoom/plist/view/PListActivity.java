// Stand-in for the meeting SDK's own screen PListActivity (the SDK is a host that is not rebuilt; its screens
// are not rebuilt either): a plain activity the app's code can start and recognise.
package us.zoom.plist.view;

import android.app.Activity;

public class PListActivity extends Activity {
}
