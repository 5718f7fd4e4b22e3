/*
 * Wraps one page of case results from the server: paging counts, the page's AnliItem records, a
 * list of recommended DesignCase entries and a message, each mapped from its JSON key by fastjson.
 * It is Parcelable so a whole page can be handed between Android components; writeToParcel and the
 * Parcel constructor must keep the same field order, three ints, the two typed lists, then the
 * message string.
 */
package com.evvalio.jialetv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Description：案例模块接口返回结构<br>
 */
public class AnliListResult implements Parcelable {

    public AnliListResult() {
    }

    @JSONField(name = "total_records")
    private int totalRecords;
    @JSONField(name = "page_index")
    private int pageIndex;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "records")
    private ArrayList<AnliItem> records;
    @JSONField(name = "recommend_design_case_list")
    private ArrayList<DesignCase> recommendItems;
    @JSONField(name = "message")
    private String message;

    /**
     * Lists are rebuilt element by element through AnliItem.CREATOR and DesignCase.CREATOR; a list
     * that was null when written comes back null, not empty.
     */
    protected AnliListResult(Parcel in) {
        totalRecords = in.readInt();
        pageIndex = in.readInt();
        pageSize = in.readInt();
        records = in.createTypedArrayList(AnliItem.CREATOR);
        recommendItems = in.createTypedArrayList(DesignCase.CREATOR);
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalRecords);
        dest.writeInt(pageIndex);
        dest.writeInt(pageSize);
        // Records are written before recommendItems; swapping these two lines alone would make the
        // constructor parse one list with the other's CREATOR.
        dest.writeTypedList(records);
        dest.writeTypedList(recommendItems);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to recreate a whole result, including its nested lists, from a Parcel.
     */
    public static final Creator<AnliListResult> CREATOR = new Creator<AnliListResult>() {
        @Override
        public AnliListResult createFromParcel(Parcel in) {
            return new AnliListResult(in);
        }

        @Override
        public AnliListResult[] newArray(int size) {
            return new AnliListResult[size];
        }
    };

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ArrayList<AnliItem> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<AnliItem> records) {
        this.records = records;
    }
    public void setRecommendItems(ArrayList<DesignCase> recommendItems) {
        this.recommendItems = recommendItems;
    }

    public ArrayList<DesignCase> getRecommendItems() {
        return recommendItems;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
