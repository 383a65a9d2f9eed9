/*
 * Carries one clip's start time, path, title and selection flag, and can be written to and rebuilt
 * from a Parcel.
 */
package app.reverse.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipInfo implements Parcelable {
    /**
     * Raw Creator returning Object; newArray(i) gives a typed ClipInfo array of i null slots.
     */
    public static final Creator<ClipInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ClipInfo(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new ClipInfo[i];
        }
    };

    public long startTime;

    public String path;

    public String title;

    public boolean selected;

    public ClipInfo(long startTime, String path, String title, boolean selected) {
        this.startTime = startTime;
        this.path = path;
        this.title = title;
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the order startTime, path, title, which the Parcel constructor reads in the
        // same order; reordering either side shifts every value.
        parcel.writeLong(this.startTime);
        parcel.writeString(this.path);
        parcel.writeString(this.title);
    }

    public ClipInfo(Parcel parcel) {
        this.startTime = parcel.readLong();
        this.path = parcel.readString();
        this.title = parcel.readString();
    }
}
