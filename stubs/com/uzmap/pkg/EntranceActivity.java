// Stand-in for the hybrid-app engine's main activity, which loads the app's pages.
package com.uzmap.pkg;

import android.app.Activity;

public class EntranceActivity extends Activity {
}
