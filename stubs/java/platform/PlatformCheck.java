// Stand-in (declaration only) for Play services' platform version check.
package platform;

public final class PlatformCheck {

    public static boolean isAvailable() {
        return true;
    }
}
