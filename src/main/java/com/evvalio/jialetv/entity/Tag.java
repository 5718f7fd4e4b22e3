/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing. A list of tags therefore keeps only its length through a Parcel. The entity test checks
 * that two empty JSON objects give two tags after a round trip.
 */
package com.evvalio.jialetv.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a case's item_product_mapping_list. No caller reads its fields yet.
 */
public class Tag implements Parcelable {

    public Tag() {
    }

    /**
     * Must stay empty while writeToParcel writes nothing, or reading would consume bytes of the
     * field that follows.
     */
    protected Tag(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
