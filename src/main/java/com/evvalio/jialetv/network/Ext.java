/*
 * Holds the application, its context and a single Ext implementation for the whole process. The
 * implementation supplies the sign token and version name that request headers use. init must run
 * before getInstance, which throws until then. getContext and getApplication return null before
 * init.
 */
package com.evvalio.jialetv.network;

import android.app.Application;
import android.content.Context;

public abstract class Ext {

    private static Context sContext = null;
    private static Application sApplication = null;
    private static Ext sInstance = null;


    public static Ext getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("No initialization!");
        }
        return sInstance;
    }

    public static void init(Application application, Ext ext) {
        sContext = application.getApplicationContext();
        sApplication = application;
        sInstance = ext;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public abstract String getSignToken();

    public abstract String getVersionName();
}
