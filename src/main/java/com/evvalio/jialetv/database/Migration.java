package com.evvalio.jialetv.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Steps from one schemaVersion to the next. The app stores no model class yet, so there is no
 * step to run.
 */
public class Migration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
