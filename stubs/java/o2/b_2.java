// Stand-in for Play services' connection result (the code links it as b_2): a status code, parcelable.
package o2;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 implements Parcelable {

    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readInt());
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    /** Status code; 0 is success. */
    public final int a;

    public b_2(int statusCode) {
        a = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
    }
}
