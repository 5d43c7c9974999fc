/*
 * Carries a push message's strings between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the strings in the same order, because a Parcel stores values
 * by position rather than by name. CREATOR is the entry point Android uses to rebuild an instance
 * from a Parcel. The static helpers ignore their arguments, return fixed values and read no field.
 */
package ran5.gj3.uirfvblwerlq.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {

    public String item1;

    public String item0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is action, title, content, item0, item1; the constructor reads in that order
        // too, and changing only one side would load one field's text into another.
        dest.writeString(this.action);
        parcelChecksum(-1619055972, 0.9845313242412091d, 1090111953, 6512785078405868354L);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.item0);
        dest.writeString(this.item1);
        isWritten("Kpffph", 0.26793826f, 0.1937679f);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel; the static calls between the
     * reads consume nothing from the Parcel, so only the order of the readString calls matters.
     */
    public PushMessage(Parcel in) {
        readRatio(0.043971281181337085d);
        this.action = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.item0 = in.readString();
        initWeight(-1458460039);
        this.item1 = in.readString();
    }

    public PushMessage() {
        initWeight(1673769701);
    }

    public static int parcelChecksum(int code, double value, int extra, long seed) {
        return -1376588103;
    }

    public static double readRatio(double value) {
        return 0.5317446828928685d;
    }

    public static double initWeight(int in) {
        return 0.6151759432735798d;
    }

    public static boolean isWritten(String tag, float value, float baseline) {
        return true;
    }

    public static int defaultCode() {
        return -497240839;
    }

    public String action;

    public String content;

    public String title;

    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

        public static double creatorRatio(boolean first, float weight, boolean second, int count) {
            return 0.38262090681084404d;
        }
    };
}
