/*
 * Holds one case entry of the case module, filled from server JSON by fastjson, which maps each
 * key named in a @JSONField annotation onto the field below it. The same object can be handed
 * between Android components as a Parcelable: writeToParcel flattens every field into a Parcel in
 * one fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in exactly that sequence. Nested values travel through their own Parcelable code, Picture
 * for the image and Tag for the tag list. The getters and setters only read and replace fields,
 * with no checks or copies.
 */
package com.evvalio.jialetv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * Description：案例模块一个案例的实体<br>
 */
public class AnliItem implements Parcelable {

    /**
     * A freshly built item starts with isHandPicked false; JSON parsing or setIsHandPicked may
     * later set it to true.
     */
    public AnliItem() {
        isHandPicked=false;
    }

    /**
     * The name in each annotation must match the server's key exactly; a key absent from the JSON
     * leaves its field at the Java default, null for strings and lists, 0 for ints and false for
     * booleans.
     */
    @JSONField(name = "design_case_id")
    private String designCaseId;
    @JSONField(name = "case_cover_image")
    private String caseCoverImage;
    @JSONField(name = "designer_id")
    private String designerId;
    @JSONField(name = "designer_name")
    private String designerName;
    @JSONField(name = "designer_photo_url")
    private String designerPhotoUrl;
    @JSONField(name = "city")
    private String city;
    @JSONField(name = "case_style")
    private String caseStyle;
    @JSONField(name = "reservation_quantity")
    private int reservationQuantity;
    @JSONField(name = "attention_quantity")
    private int attentionQuantity;
    @JSONField(name = "page_view")
    private int pageView;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "image")
    private Picture image;
    @JSONField(name = "design_fee")
    private String designFee;
    @JSONField(name = "design_fee_range")
    private String designFeeRange;
    @JSONField(name = "remote_design_fee")
    private String remoteDesignFee;
    @JSONField(name = "remote_design_fee_range")
    private String remoteDesignFeeRange;
    @JSONField(name = "designer_city")
    private String designerCity;

    @JSONField(name = "is_handpicked")
    private boolean isHandPicked;
    @JSONField(name = "is_new_today")
    private boolean isNewToday;

    /**
     * Filled from the JSON key item_product_mapping_list, so the Java name differs from the key;
     * renaming the field does not change which key feeds it.
     */
    @JSONField(name = "item_product_mapping_list")
    private ArrayList<Tag> tags;

    @JSONField(name = "main_material_package_description")
    private String materialTitle;

    @JSONField(name = "main_material_package_url")
    private String materialUrl;

    @JSONField(name = "label_string")
    private String labelString;
    @JSONField(name = "collect_count")
    private int collectCount;
    @JSONField(name = "picture_description")
    private String pictureDescription;
    @JSONField(name = "picture_sequence_number")
    private int picSeqNum;


    /**
     * Rebuilds an item from a Parcel written by writeToParcel; each read consumes the next value
     * in the buffer, so the read order here must match the write order field for field, and a
     * field added to one method must be added at the same position in the other or every later
     * value lands in the wrong field.
     */
    protected AnliItem(Parcel in) {
        designCaseId = in.readString();
        caseCoverImage = in.readString();
        designerId = in.readString();
        designerName = in.readString();
        designerPhotoUrl = in.readString();
        city = in.readString();
        caseStyle = in.readString();
        reservationQuantity = in.readInt();
        attentionQuantity = in.readInt();
        pageView = in.readInt();
        title = in.readString();
        // The class loader of Picture is passed so the Parcel can instantiate the nested Picture
        // that writeParcelable stored; a null image written there is read back as null.
        image = in.readParcelable(Picture.class.getClassLoader());
        designFee = in.readString();
        designFeeRange = in.readString();
        remoteDesignFee = in.readString();
        remoteDesignFeeRange = in.readString();
        designerCity = in.readString();
        // Booleans travel as one byte each: true is written as 1 and false as 0, so a stored 1
        // gives 1 != 0, which is true.
        isHandPicked = in.readByte() != 0;
        isNewToday = in.readByte() != 0;
        // Each Tag is rebuilt through Tag.CREATOR; if tags was null when written, writeTypedList
        // stored a length of -1 and this returns null instead of an empty list.
        tags = in.createTypedArrayList(Tag.CREATOR);
        materialTitle = in.readString();
        materialUrl = in.readString();
        labelString = in.readString();
        collectCount = in.readInt();
        pictureDescription = in.readString();
        picSeqNum = in.readInt();
    }

    /**
     * Writes the fields in the order the Parcel constructor expects; moving a line here without
     * the matching change there corrupts every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(designCaseId);
        dest.writeString(caseCoverImage);
        dest.writeString(designerId);
        dest.writeString(designerName);
        dest.writeString(designerPhotoUrl);
        dest.writeString(city);
        dest.writeString(caseStyle);
        dest.writeInt(reservationQuantity);
        dest.writeInt(attentionQuantity);
        dest.writeInt(pageView);
        dest.writeString(title);
        // The flags argument is forwarded so the nested Picture is written with the same options
        // as this item.
        dest.writeParcelable(image, flags);
        dest.writeString(designFee);
        dest.writeString(designFeeRange);
        dest.writeString(remoteDesignFee);
        dest.writeString(remoteDesignFeeRange);
        dest.writeString(designerCity);
        dest.writeByte((byte) (isHandPicked ? 1 : 0));
        dest.writeByte((byte) (isNewToday ? 1 : 0));
        dest.writeTypedList(tags);
        dest.writeString(materialTitle);
        dest.writeString(materialUrl);
        dest.writeString(labelString);
        dest.writeInt(collectCount);
        dest.writeString(pictureDescription);
        dest.writeInt(picSeqNum);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only content the
     * CONTENTS_FILE_DESCRIPTOR bit reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this public static field by name to create items, both
     * singly from a Parcel and as arrays, and AnliListResult uses it to rebuild its records list.
     */
    public static final Creator<AnliItem> CREATOR = new Creator<AnliItem>() {
        @Override
        public AnliItem createFromParcel(Parcel in) {
            return new AnliItem(in);
        }

        @Override
        public AnliItem[] newArray(int size) {
            return new AnliItem[size];
        }
    };

    public String getDesignCaseId() {
        return designCaseId;
    }

    public void setDesignCaseId(String designCaseId) {
        this.designCaseId = designCaseId;
    }

    public String getCaseCoverImage() {
        return caseCoverImage;
    }

    public void setCaseCoverImage(String caseCoverImage) {
        this.caseCoverImage = caseCoverImage;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public String getDesignerPhotoUrl() {
        return designerPhotoUrl;
    }

    public void setDesignerPhotoUrl(String designerPhotoUrl) {
        this.designerPhotoUrl = designerPhotoUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCaseStyle() {
        return caseStyle;
    }

    public void setCaseStyle(String caseStyle) {
        this.caseStyle = caseStyle;
    }

    public int getReservationQuantity() {
        return reservationQuantity;
    }

    public void setReservationQuantity(int reservationQuantity) {
        this.reservationQuantity = reservationQuantity;
    }

    public int getAttentionQuantity() {
        return attentionQuantity;
    }

    public void setAttentionQuantity(int attentionQuantity) {
        this.attentionQuantity = attentionQuantity;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Picture getImage() {
        return image;
    }

    public void setImage(Picture image) {
        this.image = image;
    }

    public String getDesignFee() {
        return designFee;
    }

    public void setDesignFee(String designFee) {
        this.designFee = designFee;
    }

    public String getRemoteDesignFee() {
        return remoteDesignFee;
    }

    public void setRemoteDesignFee(String remoteDesignFee) {
        this.remoteDesignFee = remoteDesignFee;
    }

    public String getDesignerCity() {
        return designerCity;
    }

    public void setDesignerCity(String designerCity) {
        this.designerCity = designerCity;
    }

    public String getDesignFeeRange() {
        return designFeeRange;
    }

    public void setDesignFeeRange(String designFeeRange) {
        this.designFeeRange = designFeeRange;
    }

    public String getRemoteDesignFeeRange() {
        return remoteDesignFeeRange;
    }

    public void setRemoteDesignFeeRange(String remoteDesignFeeRange) {
        this.remoteDesignFeeRange = remoteDesignFeeRange;
    }

    public boolean isHandPicked() {
        return isHandPicked;
    }

    public void setIsHandPicked(boolean isHandPicked) {
        this.isHandPicked = isHandPicked;
    }

    public boolean isNewToday() {
        return isNewToday;
    }

    public void setNewToday(boolean newToday) {
        isNewToday = newToday;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public String getMaterialTitle() {
        return materialTitle;
    }

    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getLabelString() {
        return labelString;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getPictureDescription() {
        return pictureDescription;
    }

    public void setPictureDescription(String pictureDescription) {
        this.pictureDescription = pictureDescription;
    }

    public int getPicSeqNum() {
        return picSeqNum;
    }

    public void setPicSeqNum(int picSeqNum) {
        this.picSeqNum = picSeqNum;
    }
}
