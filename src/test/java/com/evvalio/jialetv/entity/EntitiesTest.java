/*
 * Checks that the entity classes survive a Parcel round trip and that the result classes keep
 * their status rules. roundTrip writes a value, rewinds, reads it back through its CREATOR and
 * asserts that the reader consumed exactly the bytes written. Each parcel test then compares the
 * fastjson output of the original and the copy and spot-checks nested, missing and null fields.
 * The last test covers BaseResult.isSuccess and VersionResult.isLatestVersion.
 */
package com.evvalio.jialetv.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, createFromParcel would start reading at the end of the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Equal size and position mean reader and writer agree on the count and order of fields; a
        // field read but not written, or the other way round, fails here.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void caseListSurvivesAParcelRoundTrip() {
        // The second record has only an id, so its image and tags must come back null rather than
        // empty.
        AnliListResult result = JSON.parseObject("{\"total_records\":2,\"page_index\":1,\"page_size\":24,\"message\":\"ok\","
                + "\"records\":[{\"design_case_id\":\"case01\",\"title\":\"北欧\",\"is_handpicked\":true,\"page_view\":7,"
                + "\"image\":{\"url\":\"http://img.example/1.jpg\",\"width\":800,\"height\":600},\"item_product_mapping_list\":[{},{}]},"
                + "{\"design_case_id\":\"case02\"}]}", AnliListResult.class);
        AnliListResult copy = roundTrip(result, AnliListResult.CREATOR);
        // Comparing the JSON text of both objects checks every serialised field at once.
        assertEquals(JSON.toJSONString(result), JSON.toJSONString(copy));
        assertEquals(600, copy.getRecords().get(0).getImage().getHeight());
        // Two empty objects give two Tags; Tag writes nothing, so only their count is carried.
        assertEquals(2, copy.getRecords().get(0).getTags().size());
        assertNull(copy.getRecords().get(1).getImage());
        assertNull(copy.getRecords().get(1).getTags());
        assertNull(copy.getRecommendItems());
    }

    @Test
    public void designCaseSurvivesAParcelRoundTrip() {
        DesignCase designCase = JSON.parseObject("{\"id\":\"case01\",\"title\":\"北欧\",\"is_collected\":true,\"picture_count\":2,"
                + "\"cover_image\":{\"url\":\"http://img.example/c.jpg\",\"width\":4,\"height\":3},\"budget_list\":[\"5万\",\"10万\"],"
                + "\"decorate_style_list\":[\"北欧\"],\"effect_image_info_list\":[{\"image\":{\"url\":\"http://img.example/1.jpg\"}},{}],"
                + "\"recommend_design_cases\":[{\"id\":\"case02\"}],\"house_owner_expect\":\"明亮\",\"out_of_stock\":1}", DesignCase.class);
        DesignCase copy = roundTrip(designCase, DesignCase.CREATOR);
        assertEquals(JSON.toJSONString(designCase), JSON.toJSONString(copy));
        assertEquals("http://img.example/1.jpg", copy.getEffectPics().get(0).getImage().getUrl());
        // The second effect-picture entry is an empty object, so its image is null after the trip;
        // house pictures have no key in the JSON and stay null.
        assertNull(copy.getEffectPics().get(1).getImage());
        assertEquals("case02", copy.getRecommendDesignCases().get(0).getId());
        assertNull(copy.getHousePics());
    }

    @Test
    public void resultsTellSuccessAndLatestVersionByStatus() {
        BaseResult result = new BaseResult();
        // A fresh BaseResult has no status and is not a success; only the status "success" makes
        // it one.
        assertFalse(result.isSuccess());
        result.status = "success";
        assertTrue(result.isSuccess());
        VersionResult version = new VersionResult();
        // A fresh VersionResult counts as the latest version, and setting status to "100" makes it
        // not the latest.
        assertTrue(version.isLatestVersion());
        version.status = "100";
        assertFalse(version.isLatestVersion());
    }
}
