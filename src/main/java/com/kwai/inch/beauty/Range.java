/*
 * An integer min/max pair that can travel through an Android Parcel; nothing here checks that min
 * is at most max.
 */
package com.kwai.inch.beauty;

import android.os.Parcel;
import android.os.Parcelable;

import com.kwai.module.data.model.IModel;

public class Range implements IModel, Parcelable {

    public int min;
    public int max;

    public Range() {

    }

    /**
     * Unparcelling goes through the protected Parcel constructor, so new fields must be added both
     * there and in writeToParcel.
     */
    public static final Parcelable.Creator<Range> CREATOR = new Parcelable.Creator<Range>() {


        @Override
        public Range createFromParcel(Parcel parcel) {
            return new Range(parcel);
        }

        @Override
        public Range[] newArray(int i) {
            return new Range[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // min is written before max, and the constructor reads in that same order; swapping either
        // side would silently swap the two values.
        parcel.writeInt(this.min);
        parcel.writeInt(this.max);
    }


    protected Range(Parcel parcel) {
        min = parcel.readInt();
        max = parcel.readInt();
    }
}
