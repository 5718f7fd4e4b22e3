/*
 * Holds one design case as fastjson builds it from API JSON, with each JSONField annotation
 * mapping a snake_case key onto a field, and lets the object cross Android component boundaries as
 * a Parcelable. writeToParcel flattens the fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must stay in lockstep. Nested values such as the cover picture and the page lists are parceled
 * through their own Parcelable implementations.
 */
package com.evvalio.jialetv.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class DesignCase implements Parcelable {

    /**
     * Nested cover picture object parsed from the cover_image key; it is separate from
     * coverImageUrl, which holds a plain URL string, and the two travel through the parcel
     * independently.
     */
    @JSONField(name = "cover_image")
    private Picture coverImage;
    @JSONField(name = "id")
    private String id;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "city")
    private String city;
    @JSONField(name = "cover_image_url")
    private String coverImageUrl;
    @JSONField(name = "is_collected")
    private boolean isCollected;
    @JSONField(name = "page_view")
    private int pageView;
    @JSONField(name = "picture_count")
    private int pictureCount;
    @JSONField(name = "picture_type")
    private int pictureType;
    @JSONField(name = "designer_id")
    private String designerId;
    @JSONField(name = "has_product")
    private boolean hasProduct;
    @JSONField(name = "comment_total_records")
    private int commentTotalRecords;
    @JSONField(name = "collect_count")
    private int collectCount;
    @JSONField(name = "is_handpicked")
    private boolean isHandPicked;
    @JSONField(name = "description")
    private String description;
    /**
     * The Java names materialTitle and materialUrl differ from their JSON keys, so a rename must
     * keep the JSONField names, not the field names, matching the API.
     */
    @JSONField(name = "main_material_package_description")
    private String materialTitle;
    @JSONField(name = "main_material_package_url")
    private String materialUrl;
    /**
     * Both page lists hold DesignCasePage elements and are parceled with writeTypedList, which
     * relies on DesignCasePage being Parcelable with its own CREATOR.
     */
    @JSONField(name = "house_image_info_list")
    private ArrayList<DesignCasePage> housePics;
    @JSONField(name = "effect_image_info_list")
    private ArrayList<DesignCasePage> effectPics;
    /**
     * Recommended cases are full DesignCase objects, so parceling recurses through this class for
     * each entry and for each of their own recommendations.
     */
    @JSONField(name = "recommend_design_cases")
    private ArrayList<DesignCase> recommendDesignCases;
    @JSONField(name = "budget_list")
    private String[] budgets;
    @JSONField(name = "decorate_budget")
    private String decorateBudget;
    @JSONField(name = "out_of_stock")
    private int outOfStock;
    @JSONField(name = "house_type")
    private String houseType;
    @JSONField(name = "decorate_style_list")
    private ArrayList<String> decorateStyle;
    @JSONField(name = "build_area")
    private String buildArea;
    @JSONField(name = "house_owner_expect")
    private String houseOwnerExpect;


    /**
     * status carries no JSONField annotation, unlike every other field, yet it is still written to
     * and read from the parcel.
     */
    private int status;


    /**
     * A newly constructed case starts with an empty effectPics list, so getEffectPics returns a
     * list until a setter or deserialization replaces it.
     */
    public DesignCase() {
        effectPics = new ArrayList<DesignCasePage>();
    }

    /**
     * Returns the field itself, so callers that add or remove pages change this case's own list.
     */
    public ArrayList<DesignCasePage> getEffectPics() {
        return effectPics;
    }

    public void setEffectPics(ArrayList<DesignCasePage> effectPics) {
        this.effectPics = effectPics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public Picture getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Picture coverImage) {
        this.coverImage = coverImage;
    }

    public ArrayList<DesignCasePage> getHousePics() {
        return housePics;
    }

    public void setHousePics(ArrayList<DesignCasePage> housePics) {
        this.housePics = housePics;
    }

    public ArrayList<DesignCase> getRecommendDesignCases() {
        return recommendDesignCases;
    }

    public void setRecommendDesignCases(ArrayList<DesignCase> recommendDesignCases) {
        this.recommendDesignCases = recommendDesignCases;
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

    public boolean isHandPicked() {
        return isHandPicked;
    }

    public void setHandPicked(boolean handPicked) {
        isHandPicked = handPicked;
    }

    public String[] getBudgets() {
        return budgets;
    }

    public void setBudgets(String[] budgets) {
        this.budgets = budgets;
    }

    public boolean isHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }

    public String getDecorateBudget() {
        return decorateBudget;
    }

    public void setDecorateBudget(String decorateBudget) {
        this.decorateBudget = decorateBudget;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOutOfStock() {
        return outOfStock;
    }

    public void setOutOfStock(int outOfStock) {
        this.outOfStock = outOfStock;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public ArrayList<String> getDecorateStyle() {
        return decorateStyle;
    }

    public void setDecorateStyle(ArrayList<String> decorateStyle) {
        this.decorateStyle = decorateStyle;
    }

    public String getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(String buildArea) {
        this.buildArea = buildArea;
    }

    public String getHouseOwnerExpect() {
        return houseOwnerExpect;
    }

    public void setHouseOwnerExpect(String houseOwnerExpect) {
        this.houseOwnerExpect = houseOwnerExpect;
    }

    public int getCommentTotalRecords() {
        return commentTotalRecords;
    }

    public void setCommentTotalRecords(int commentTotalRecords) {
        this.commentTotalRecords = commentTotalRecords;
    }

    public int getPictureType() {
        return pictureType;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    /**
     * Zero means the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here defines the wire layout: each write must be matched by a read of the same
     * type at the same position in the Parcel constructor, and a field added on one side only
     * shifts every later read. Booleans are written as a single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hasProduct ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.city);
        dest.writeInt(this.pictureCount);
        dest.writeInt(this.collectCount);
        dest.writeString(this.designerId);
        dest.writeString(this.description);
        dest.writeByte(this.isCollected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pageView);
        // writeParcelable records the concrete class name ahead of the Picture's data, which is
        // why the reader must supply a class loader to rebuild it.
        dest.writeParcelable(this.coverImage, flags);
        // writeTypedList writes a -1 length for a null list, so a null housePics comes back as
        // null rather than as an empty list.
        dest.writeTypedList(housePics);
        dest.writeTypedList(this.effectPics);
        dest.writeTypedList(this.recommendDesignCases);
        dest.writeString(this.materialTitle);
        dest.writeString(this.materialUrl);
        dest.writeByte(this.isHandPicked ? (byte) 1 : (byte) 0);
        // Like the typed lists, null budgets and a null decorateStyle survive the round trip as
        // null.
        dest.writeStringArray(this.budgets);
        dest.writeInt(this.status);
        dest.writeInt(this.outOfStock);
        dest.writeString(this.houseType);
        dest.writeStringList(this.decorateStyle);
        dest.writeString(this.buildArea);
        dest.writeString(this.decorateBudget);
        dest.writeString(this.houseOwnerExpect);
        dest.writeInt(this.commentTotalRecords);
        dest.writeInt(this.pictureType);
    }

    /**
     * Rebuilds a case from a Parcel written by writeToParcel; it is reached through
     * CREATOR.createFromParcel and only reads correctly when the data follows that exact order.
     */
    protected DesignCase(Parcel in) {
        this.effectPics = new ArrayList<DesignCasePage>();
        // Any nonzero byte reads as true, so the 1/0 encoding above maps back exactly.
        this.hasProduct = in.readByte() != 0;
        this.id = in.readString();
        this.title = in.readString();
        this.coverImageUrl = in.readString();
        this.city = in.readString();
        this.pictureCount = in.readInt();
        this.collectCount = in.readInt();
        this.designerId = in.readString();
        this.description = in.readString();
        this.isCollected = in.readByte() != 0;
        this.pageView = in.readInt();
        // Uses Picture's class loader so that the class name stored by writeParcelable can be
        // resolved.
        this.coverImage = in.readParcelable(Picture.class.getClassLoader());
        this.housePics = in.createTypedArrayList(DesignCasePage.CREATOR);
        this.effectPics = in.createTypedArrayList(DesignCasePage.CREATOR);
        // CREATOR is this class's own static creator, so each nested recommendation is rebuilt by
        // this same constructor.
        this.recommendDesignCases = in.createTypedArrayList(CREATOR);
        this.materialTitle = in.readString();
        this.materialUrl = in.readString();
        this.isHandPicked = in.readByte() != 0;
        this.budgets = in.createStringArray();
        this.status = in.readInt();
        this.outOfStock = in.readInt();
        this.houseType = in.readString();
        this.decorateStyle = in.createStringArrayList();
        this.buildArea = in.readString();
        this.decorateBudget = in.readString();
        this.houseOwnerExpect = in.readString();
        this.commentTotalRecords = in.readInt();
        this.pictureType = in.readInt();
    }

    /**
     * Required static field: Android looks it up by name to unparcel a DesignCase, including
     * nested recommendations.
     */
    public static final Parcelable.Creator<DesignCase> CREATOR = new Parcelable.Creator<DesignCase>() {
        @Override
        public DesignCase createFromParcel(Parcel source) {
            return new DesignCase(source);
        }

        @Override
        public DesignCase[] newArray(int size) {
            return new DesignCase[size];
        }
    };
}
