// Stand-in for a JSON mapping library's media type constants, named as the code links them.
package media;

public final class MediaTypes {
    public static final String JSON = "application/json";
}
