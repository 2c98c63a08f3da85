/*
 * Multi-purpose object whose int kind decides how the three Object slots primary, secondary and
 * tertiary are read, and each method assumes the matching kind. Kind 0 (Activity,
 * PersistenceManager, PatrolListener) handles a patrol sync response in onResponse: it consumes
 * the stored LATEST_NOTIFICATION token, then shows a toast and refreshes the list. Kind 2
 * (PendingTasks, message id, ScheduledFuture) reacts to task completion in onComplete. Kind 3 (two
 * encoder maps and a registry) serialises objects through writeTo. Kind 1 nodes form a linked
 * stack of classes printed by toString, and kind 4 holds a Value, a copy of it and a list of
 * Values that clone copies deeply.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.dalberix.cisecurity.resident.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import descriptor.Encoder;
import descriptor.EncoderRegistry;
import descriptor.EncodingException;

import errors.RequestException;

import ipc.PendingTasks;

import mapping.ObjectReader;
import mapping.SerializationException;
import mapping.SerializedType;

import media.MediaTypes;

import output.ObjectWriter;

import script.Value;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

/**
 * 向自己发起的HTTP请求获取响应后的信息处理器。
 *  通过设置不同的标志，该类可用于实现各种原本组织结构
 *  互异而有相似处理流程的被封装、被处理的信息
 */

public class HandlerWrapper implements ResponseHandler,OnCompleteListener {

    /**
     * Kind 4 with two fresh Values and an empty list; PersistenceManager.applyRules treats
     * secondary as the current Value and may replace it with a snapshot.
     */
    public HandlerWrapper(){ this.kind = 4;
        this.primary = new Value("",0L,null);
        this.secondary = new Value("",0L,null);
        this.tertiary = new ArrayList<Value>();
    }
    /**
     * Kind 0 for onResponse; primary may be null, in which case no toast is shown and no refresh
     * happens, but the token is still consumed.
     */
    public HandlerWrapper(Activity activity, PersistenceManager manager, PatrolListener listener) {
        this.kind = 0;
        this.primary = activity;
        this.secondary = manager;
        this.tertiary = listener;
    }
    /**
     * Kind 4: primary keeps the given Value while secondary starts as its clone, so replacing
     * secondary later leaves primary as it was.
     */
    public HandlerWrapper(Value value) {
        this.kind = 4;
        this.primary = value;
        this.secondary = value.clone();
        this.tertiary = new ArrayList<Value>();
    }
    /**
     * Kind 1 root node; its null primary is where the toString walk stops.
     */
    public HandlerWrapper(Class<?> type) {
        this.kind = 1;
        this.kind = 1;
        this.primary = null;
        this.secondary = type;
    }
    /**
     * Kind 3 for writeTo: primary maps a runtime class to its Encoder, and both maps plus the
     * registry are passed into every ObjectWriter built there.
     */
    public HandlerWrapper(Map encoders, Map fieldEncoders, EncoderRegistry fallback) {
        this.kind = 3;
        this.primary = encoders;
        this.secondary = fieldEncoders;
        this.tertiary = fallback;
    }
    /**
     * Kind 2 for onComplete, which removes messageId from the pending tasks and cancels the
     * future.
     */
    public HandlerWrapper(PendingTasks pendingTasks, String messageId, ScheduledFuture<?> scheduledFuture) {
        this.kind = 2;
        this.primary = pendingTasks;
        this.secondary = messageId;
        this.tertiary = scheduledFuture;
    }
    /**
     * Kind 1 child node linked to its parent, so toString lists this type first and then each
     * ancestor up to the root.
     */
    public HandlerWrapper(HandlerWrapper parent, Class<?> type) {
        this.kind = 1;
        this.primary = parent;
        this.secondary = type;
    }
    /**
     * Every method casts the slots to the types its kind expects, so calling it on the wrong kind
     * fails with a cast or null error.
     */
    public int kind = 0;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    
    /**
     * Builds an ObjectWriter over the stream, then looks up an encoder keyed by the argument's
     * runtime class and lets it write into that ObjectWriter. A missing entry throws
     * EncodingException, and a null argument returns without writing anything.
     */
    public void writeTo (Object writer, OutputStream stream) throws IOException {
        ObjectWriter delegate = new ObjectWriter(stream, ((Map) this.primary), ((Map) this.secondary), (EncoderRegistry) this.tertiary);
        if (writer != null) {
            Encoder encoder = (Encoder) ((Map) this.primary).get(writer.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + writer.getClass());
            } else {
                encoder.encode(writer, delegate);
            }
        } else {
            return;
        }
    }

    
    /**
     * Parses the body into a PatrolResponse; any failure on the way, a null result included, goes
     * to the outer catch.
     */
    @Override
    public void onResponse (String content) {
        ObjectReader objectReader = new ObjectReader(null, null, null);
        try {
            objectReader.bind("content", content);
            SerializedType type = objectReader.types.resolve(null, PatrolResponse.class, MediaTypes.JSON);
            objectReader.bind("content", content);
            PatrolResponse response;
            try {
                Object obj = objectReader.deserialize(objectReader.parser.parse(content), type);
                response = (PatrolResponse) obj;
            } catch (RequestException ex) {
                throw ex;
            } catch (IOException ex) {
                throw SerializationException.wrap(ex);
            }
            // A null parse result throws NullPointerException here, which the outer catch handles
            // like any other failure.
            Objects.requireNonNull(response);
            
            // 请求处理完毕，消费掉最新同步标记
            String syncToken = ((PersistenceManager) this.secondary).getProperty("LATEST_NOTIFICATION");
            // Only a non-blank token counts: a missing or whitespace-only value becomes null and
            // is left as stored. A real token is overwritten with an empty string, so the next
            // response finds none.
            if (syncToken != null && syncToken.trim().length() > 0) {
                ((PersistenceManager) this.secondary).putProperty("LATEST_NOTIFICATION", "");
            } else {
                syncToken = null;
            }
            
            // 吐司提示
            if (this.primary != null) {
                // A consumed token selects the found-locally message; without one the up-to-date
                // message is shown.
                if (syncToken != null) {
                    Toast.makeText((Activity) this.primary, R.string.patrols_local_found, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText((Activity) this.primary, R.string.patrols_uptodate, Toast.LENGTH_LONG).show();
                }
            }
            
            // 重新渲染最近巡逻名单
            if (this.primary != null && syncToken != null) {
                ((PatrolListener) tertiary).refreshPatrolList();
            }
            
        } catch (Exception e) {
            // A failure before the token step leaves LATEST_NOTIFICATION untouched, so a later
            // response can still consume it.
            Log.e("PatrolTimeSyncResponseHandler", "Cannot handle patrol data sync response", e);
            if (this.primary != null) {
                Toast.makeText((Activity) this.primary, R.string.sync_no_network, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Kind 2 only. The removal holds the lock on pendingTasks.tasks so it cannot interleave with
     * other code that locks that map, and cancel(false) lets a future that has already started
     * finish.
     */
    @Override
    public void onComplete (Task task){
        PendingTasks pendingTasks = (PendingTasks) this.primary;
        String messageId = (String) this.secondary;
        ScheduledFuture<?> scheduledFuture = (ScheduledFuture<?>) this.tertiary;
        synchronized (pendingTasks.tasks) {
            pendingTasks.tasks.remove(messageId);
        }
        scheduledFuture.cancel(false);
    }


    /**
     * Kind 4 copy: the new wrapper is built from a clone of primary, so its secondary comes from
     * primary rather than from this object's current secondary, and each list element is cloned
     * too. Other kinds fall back to Object.clone, which throws CloneNotSupportedException because
     * the class does not implement Cloneable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 4:
                HandlerWrapper result = new HandlerWrapper(((Value) this.primary).clone());
                Iterator<Value> iterator = ((List<Value>) this.tertiary).iterator();
                while (iterator.hasNext()) {
                    Value p = iterator.next();
                    ((List<Value>) result.tertiary).add(p.clone());
                }
                return result;
            default:
                return super.clone();
        }
    }

    /**
     * Kind 1 prints the size of tertiary (0 when it is null), then follows primary from node to
     * node. Example: a child for B whose parent is a root for A gives "[ClassStack (self-refs: 0)
     * B A]".
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder("[ClassStack (self-refs: ");
                sb.append(((ArrayList<?>) this.tertiary) == null ? "0" : String.valueOf(((ArrayList<?>) this.tertiary).size())).append(')');
                for (HandlerWrapper node = this; node != null; node = (HandlerWrapper) node.primary) {
                    sb.append(' ').append(((Class<?>) node.secondary).getName());
                }
                sb.append(']');
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
