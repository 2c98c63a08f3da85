// Stand-in for Play services' marker icon and its factory (the code links them as b_2): an icon names a drawable resource.
package n3;

public class b_2 {

    /** Drawable resource id. */
    public final int resourceId;

    private b_2(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The icon of a drawable resource. */
    public static b_2 a(int resourceId) {
        return new b_2(resourceId);
    }
}
