/*
 * Static helpers. They convert dp and sp to pixels with the display metrics of the given context,
 * read the screen width, open a link and check whether a package is installed.
 * isPlayServicesAvailable looks for the Google Play services package through App.getInstance, so
 * it needs App.onCreate to have run.
 */
package com.brasavo.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.TypedValue;

import com.brasavo.aa.App;

public class AppUtils {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 1.5, 3 dp is 4.5 and becomes 5.
        return Math.round(dpToPx(context, dp));
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the current display metrics, which follow the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Opens the link in whatever app handles it; without one the error is printed.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0: only whether the package exists matters; NameNotFoundException means it is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPlayServicesAvailable() {
        return isAppInstalled(App.getInstance(), "com.google.android.gms");
    }
}
