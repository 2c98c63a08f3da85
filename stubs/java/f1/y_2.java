// Stand-in (declaration only) for a JSON serializer library's serialization features, named as the code links them.
package f1;

public enum y_2 {
    FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS
}
