// Stand-in (declaration only) for Firebase's intent dispatcher.
package dispatch;

import android.content.Intent;

public interface IntentDispatcher {

    void dispatch(Intent intent);
}
