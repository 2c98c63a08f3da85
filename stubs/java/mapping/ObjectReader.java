// Stand-in for a JSON mapping library's object reader, named as the code links it: parses with
// org.json, which Android carries, and fills the public fields of the target class.
package mapping;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectReader {

    public static class Types {
        public SerializedType resolve(Object context, Class<?> type, String mediaType) {
            return new SerializedType(type, mediaType);
        }
    }

    public static class Parser {
        /** The JSON tree of a body that must be one object; anything else is an IOException. */
        public JSONObject parse(String content) throws IOException {
            try {
                return new JSONObject(content);
            } catch (JSONException | NullPointerException e) {
                throw new IOException("Not a JSON object: " + content, e);
            }
        }
    }

    public final Types types = new Types();
    public final Parser parser = new Parser();
    public final Map<String, Object> bindings = new HashMap<>();

    public ObjectReader(Object config, Object codecs, Object context) {
    }

    public void bind(String name, Object value) {
        bindings.put(name, value);
    }

    /** A new instance of the type, each public field set from the member of the same name. */
    public Object deserialize(Object tree, SerializedType type) throws IOException {
        JSONObject json = (JSONObject) tree;
        try {
            Object out = type.type.getDeclaredConstructor().newInstance();
            for (Field field : type.type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && json.has(field.getName())) {
                    field.set(out, value(json, field));
                }
            }
            return out;
        } catch (JSONException e) {
            throw new IOException(e);
        } catch (ReflectiveOperationException e) {
            throw new errors.RequestException("Cannot make " + type.type.getName(), e);
        }
    }

    private Object value(JSONObject json, Field field) throws JSONException, IOException {
        String name = field.getName();
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class) return json.getInt(name);
        if (t == long.class || t == Long.class) return json.getLong(name);
        if (t == double.class || t == Double.class) return json.getDouble(name);
        if (t == boolean.class || t == Boolean.class) return json.getBoolean(name);
        if (t == String.class) return json.isNull(name) ? null : json.getString(name);
        return json.isNull(name) ? null : deserialize(json.getJSONObject(name), new SerializedType(t, null));
    }
}
