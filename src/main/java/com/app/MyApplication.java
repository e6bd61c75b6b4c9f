/*
 * Installs MultiDex while the base context attaches, so classes in secondary dex files can load.
 * On creation it calls DexBridge.appClassOnCreateBefore, then runs the inherited onCreate through
 * safedk_MyApplication_onCreate and super$onCreate.
 */
package com.app;

import android.content.Context;
import android.support.multidex.MultiDex;

import androidx.multidex.MultiDexApplication;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends MultiDexApplication{

    public static void safedk_MyApplication_onCreate(MyApplication application) {
        application.super$onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/app/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_MyApplication_onCreate(this);
    }

    private void super$onCreate() {
        super.onCreate();
    }
}
