package com.evvalio.jialetv;

import android.app.Application;
import android.content.pm.PackageManager;

import com.evvalio.jialetv.database.DataBaseUtil;
import com.evvalio.jialetv.network.Ext;
import com.evvalio.jialetv.network.NetworkManager;
import com.evvalio.jialetv.widget.fresco.ImagePipelineConfigFactory;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application the manifest names. It sets, in this order, the channel values, Ext, the
 * request queue, Fresco and the local store, since each later part reads what an earlier one set.
 */
public class JiaApplication extends Application {

    private static final String SIGN_TOKEN = "letv_jia";

    private static JiaApplication instance;

    public String channel;
    public String channelCode;

    public static JiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        channel = "letv";
        channelCode = "letv_jia";
        final String versionName = versionName();
        Ext.init(this, new Ext() {
            @Override
            public String getSignToken() {
                return SIGN_TOKEN;
            }

            @Override
            public String getVersionName() {
                return versionName;
            }
        });
        NetworkManager.init(this);
        Fresco.initialize(this, ImagePipelineConfigFactory.getOkHttpImagePipelineConfig(this));
        DataBaseUtil.initDataBase(this);
    }

    private String versionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
