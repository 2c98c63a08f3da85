// Stand-in for Play services' location listener (the code links it as b_2): told each location fix.
package k3;

import android.location.Location;

public interface b_2 {

    void a(Location location);
}
