/*
 * Holds one picture of a design case. fastjson fills image from the "image" key, and the
 * Parcelable methods let pages travel inside a Parcel. The Parcel constructor and writeToParcel
 * handle the single field and must stay in step.
 */
package com.evvalio.jialetv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One picture of a design case, as CaseBrowseFragment shows it.
 */
public class DesignCasePage implements Parcelable {

    @JSONField(name = "image")
    private Picture image;

    public DesignCasePage() {
    }

    protected DesignCasePage(Parcel in) {
        // readParcelable needs Picture's class loader to find Picture.CREATOR; a null image
        // written by writeParcelable reads back as null.
        image = in.readParcelable(Picture.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(image, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild pages from a
     * Parcel.
     */
    public static final Creator<DesignCasePage> CREATOR = new Creator<DesignCasePage>() {
        @Override
        public DesignCasePage createFromParcel(Parcel in) {
            return new DesignCasePage(in);
        }

        @Override
        public DesignCasePage[] newArray(int size) {
            return new DesignCasePage[size];
        }
    };

    public Picture getImage() {
        return image;
    }

    public void setImage(Picture image) {
        this.image = image;
    }
}
