/*
 * Stand-in for androidx.multidex's application class, which no registry here serves. On Android 5
 * and later the platform loads every dex file itself, so it is a plain Application.
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
