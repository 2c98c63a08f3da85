/*
 * Handles responses to site status update requests by parsing the body as JSON and reading its
 * integer code. Code 0 stores the handler's value under AWAY_TIME for kind 0, or EMERGENCY_TIME
 * for any other kind, through the optional PersistenceManager and sets done. Only kind 0 shows
 * toasts for success, retry and failure.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dalberix.cisecurity.resident.R;

import org.json.JSONObject;

/**
 * 设防状态改变发起的HTTP请求获取响应后的信息处理器
 * 
 * kind 为 0 时处理离开状态更新并吐司提示；其他值处理紧急状态更新，不作提示
 */

public class SiteUpdateHandler implements ResponseHandler {

    /**
     * Every type value stores the same fields; only onResponse tells kind 0 apart from the rest.
     */
    public SiteUpdateHandler(Context context, PersistenceManager manager, String newValue, int type) {
        this.kind = type;
        if (this.kind != 1) {
            this.context = context;
            this.persistence = manager;
            this.value = newValue;
            this.done = false;
        } else {
            this.context = context;
            this.persistence = manager;
            this.value = newValue;
            this.done = false;
        }
    }
    public final int kind;
    public Context context;
    public PersistenceManager persistence;
   public String value;
    /**
     * Becomes true only after a code of 0 and is never reset here; a non-zero code or a failure
     * leaves it false.
     */
    public boolean done;

    
    @Override
    public void onResponse (String content) {
        switch (this.kind) {   
            case 0:
        try {
            // A body that is not JSON, or that has no integer code, throws JSONException and ends
            // in the no-network toast; for example, a body of "OK" gives that toast.
            JSONObject json = new JSONObject(content);
            int errorCode = json.getInt("code");
            if (errorCode == 0) {
                if (this.context != null) {
                    Toast.makeText(this.context, R.string.away_update_success, Toast.LENGTH_LONG).show();
                }
                if (this.persistence != null) {
                    // Saved only on code 0, before done is set; a null persistence skips the save
                    // but done still becomes true.
                    this.persistence.putProperty("AWAY_TIME", this.value);
                }
                this.done = true;
            } else {
                if (this.context != null) {
                    Toast.makeText(this.context, R.string.away_update_try_again, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("SiteAwayUpdateResponseHandler", "Cannot handle response", e);
            if (this.context != null) {
                Toast.makeText(this.context, R.string.away_update_no_network, Toast.LENGTH_LONG).show();
            }
        }
        return;
                
            default:
        // Any other kind saves EMERGENCY_TIME on code 0 and shows no toast. A non-zero code leaves
        // done false with no message, and a failure is only logged.
        try {
            JSONObject json = new JSONObject(content);
            int errorCode = json.getInt("code");
            if (errorCode == 0) {
                if (this.persistence != null) {
                    this.persistence.putProperty("EMERGENCY_TIME", this.value);
                }
                this.done = true;
            }
        } catch (Exception e) {
            Log.e("SiteEmergencyUpdateResponseHandler", "Cannot handle response", e);
        }
    
    return ;
                
        }
    }
}
