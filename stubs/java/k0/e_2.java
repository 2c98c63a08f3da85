// Stand-in for the support library's activity base (the code links it as e_2): a plain Activity.
package k0;

import android.app.Activity;

public class e_2 extends Activity {
}
