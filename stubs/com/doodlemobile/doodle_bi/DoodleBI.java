package com.doodlemobile.doodle_bi;

import android.app.Application;

/** Stands for the BI reporting SDK: keeps the application and the attribution UID it reports under. */
public class DoodleBI {
    static Application application;
    static String uid;

    public static void onCreate(Application app, String appsFlyerUid) {
        application = app;
        uid = appsFlyerUid;
    }
}
