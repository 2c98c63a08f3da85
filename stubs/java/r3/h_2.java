// Stand-in (declaration only) for a parcel that Play services' sign-in callbacks receive (the code links it as h_2).
package r3;

import android.os.Parcel;
import android.os.Parcelable;

public class h_2 {

    public static final Parcelable.Creator<h_2> CREATOR = new Parcelable.Creator<h_2>() {
        @Override
        public h_2 createFromParcel(Parcel in) {
            return new h_2();
        }

        @Override
        public h_2[] newArray(int size) {
            return new h_2[size];
        }
    };
}
