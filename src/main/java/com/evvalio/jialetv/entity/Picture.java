/*
 * Holds an image url and its pixel width and height, filled from the JSON keys url, width and
 * height, and can be passed through a Parcel. writeToParcel and the Parcel constructor must keep
 * the same order, string then width then height. Otherwise the values are read from the wrong
 * positions.
 */
package com.evvalio.jialetv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An image's address and its size in pixels.
 */
public class Picture implements Parcelable {

    @JSONField(name = "url")
    private String url;
    /**
     * Width and height stay 0 when the JSON lacks them; the entity test reads back a height of 600
     * after a round trip.
     */
    @JSONField(name = "width")
    private int width;
    @JSONField(name = "height")
    private int height;

    public Picture() {
    }

    protected Picture(Parcel in) {
        // readString gives back null for a null written by writeString, so a missing url survives
        // the trip.
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Picture> CREATOR = new Creator<Picture>() {
        @Override
        public Picture createFromParcel(Parcel in) {
            return new Picture(in);
        }

        @Override
        public Picture[] newArray(int size) {
            return new Picture[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
