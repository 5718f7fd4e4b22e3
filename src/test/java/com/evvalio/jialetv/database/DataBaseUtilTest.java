/*
 * Exercises DataBaseUtil's store with a test-only Realm model keyed by caseId. It checks that
 * addOrUpdate replaces a row that has the same primary key instead of adding another. It also
 * checks that queryAll and queryFirst filter by field equality, and that queryFirst gives null
 * when nothing matches.
 */
package com.evvalio.jialetv.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

/**
 * Runs after JiaApplication's start, which ran initDataBase.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBaseUtilTest {

    /**
     * Realm model classes need a public no-argument constructor; the three-argument one only makes
     * the tests shorter.
     */
    public static class Viewed extends RealmObject {
        @PrimaryKey
        public String caseId;
        public String style;
        public int times;

        public Viewed() {
        }

        Viewed(String caseId, String style, int times) {
            this.caseId = caseId;
            this.style = style;
            this.times = times;
        }
    }

    @Test
    public void addOrUpdateKeepsOneRowPerKeyWithTheLaterValues() {
        DataBaseUtil.addOrUpdate(new Viewed("case01", "北欧", 1));
        Viewed later = new Viewed("case01", "北欧", 2);
        DataBaseUtil.addOrUpdate(later);
        // Changing the object after addOrUpdate does not reach the stored row, which still reads 2
        // below.
        later.times = 3;
        DataBaseUtil.addOrUpdate(new Viewed("case02", "北欧", 1));

        RealmResults<Viewed> rows = DataBaseUtil.queryAll(Viewed.class, "caseId", "case01");
        // One row for case01 proves the second call updated by key, and times 2 shows the later
        // values won.
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).times);
        // case01 and case02 share the style, so the style query finds both.
        assertEquals(2, DataBaseUtil.queryAll(Viewed.class, "style", "北欧").size());
        DataBaseUtil.closeDataBase();
    }

    @Test
    public void queryFirstFindsByAFieldOrGivesNull() {
        DataBaseUtil.addOrUpdate(new Viewed("case03", "美式", 4));
        // Matching works on an int field as well as on strings; the queryAll count of 1 shows only
        // case03 has times 4.
        assertEquals("case03", DataBaseUtil.queryFirst(Viewed.class, "times", 4).caseId);
        assertEquals(1, DataBaseUtil.queryAll(Viewed.class, "times", 4).size());
        assertNull(DataBaseUtil.queryFirst(Viewed.class, "style", "日式"));
    }
}
