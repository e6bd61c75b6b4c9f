/*
 * Stand-in for outside code that no registry serves and whose work is unknown: it does nothing.
 */
package top.niunaijun.pushnews;

import android.app.Activity;

public class Newsoogm {
    public static void supoortsystem(Activity activity) {
    }
}
