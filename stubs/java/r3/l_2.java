// Stand-in (declaration only) for Play services' sign-in response (the code links it as l_2).
package r3;

import android.os.Parcel;
import android.os.Parcelable;

public class l_2 {

    public static final Parcelable.Creator<l_2> CREATOR = new Parcelable.Creator<l_2>() {
        @Override
        public l_2 createFromParcel(Parcel in) {
            return new l_2();
        }

        @Override
        public l_2[] newArray(int size) {
            return new l_2[size];
        }
    };
}
