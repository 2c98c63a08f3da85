// Stand-in for a JSON mapping library's resolved target type, named as the code links it.
package mapping;

public class SerializedType {
    public final Class<?> type;
    public final String mediaType;

    public SerializedType(Class<?> type, String mediaType) {
        this.type = type;
        this.mediaType = mediaType;
    }
}
