// Stand-in for Fragmentation's result record (library not served here): what a page started with
// startForResult hands back; kept in its arguments, filled by setFragmentResult.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ResultRecord implements Parcelable {
    public int requestCode;
    public int resultCode = ISupportFragment.RESULT_CANCELED;
    public Bundle data;

    public ResultRecord(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(resultCode);
        dest.writeBundle(data);
    }

    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            ResultRecord record = new ResultRecord(in.readInt());
            record.resultCode = in.readInt();
            record.data = in.readBundle(ResultRecord.class.getClassLoader());
            return record;
        }

        @Override
        public ResultRecord[] newArray(int size) { return new ResultRecord[size]; }
    };
}
