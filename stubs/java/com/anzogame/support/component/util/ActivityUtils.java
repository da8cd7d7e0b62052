// Stand-in for the maker's support library (not served anywhere): opens and closes screens.
package com.anzogame.support.component.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtils {

    public static void next(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void goBack(Activity activity) {
        activity.finish();
    }
}
