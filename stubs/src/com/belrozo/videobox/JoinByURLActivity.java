// Stand-in for the meeting SDK's own screen JoinByURLActivity (the SDK is a host that is not rebuilt; its screens
// are not rebuilt either): a plain activity the app's code can start and recognise.
package com.belrozo.videobox;

import android.app.Activity;

public class JoinByURLActivity extends Activity {
}
