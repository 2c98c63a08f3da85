// Stand-in (declaration only) for Play services' parcel reader (the code links it as c_2).
package remote;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 {

    public static <T> T a(Parcel in, Parcelable.Creator<T> creator) {
        return creator.createFromParcel(in);
    }
}
