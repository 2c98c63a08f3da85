// Stand-in (declaration only) for a parcel that Play services' sign-in callbacks receive (the code links it as b_2).
package r3;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 {

    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2();
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };
}
