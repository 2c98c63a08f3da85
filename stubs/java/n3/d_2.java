// Stand-in for Play services' marker options (the code links them as d_2): position and icon.
package n3;

import com.google.android.gms.maps.model.LatLng;

public class d_2 {

    public LatLng position;

    /** Icon; null for the default marker. */
    public b_2 p;

    public d_2 l(LatLng position) {
        this.position = position;
        return this;
    }
}
