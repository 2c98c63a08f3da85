// Stand-in (declaration only) for a script engine's number conversion.
package util;

public final class Numbers {

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }
}
