/*
 * Lets a collapsing-header screen draw under the status bar on Lollipop and later. The window
 * paints its own transparent status bar and lays content out beneath it. The toolbar is then moved
 * down by the status bar height so it stays below it. Older versions are left unchanged.
 */
package game.gametang.rainbow;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for screens with a collapsing header.
 */
public class MDStatusBarCompat {

    /**
     * Makes the status bar transparent so the header image shows behind it, and moves the toolbar
     * down by the status bar's height so it stays below it.
     */
    public static void setCollapsingToolbar(Activity activity, CoordinatorLayout coordinatorLayout,
                                            AppBarLayout appBarLayout, View imageLayout, Toolbar toolbar) {
        // setStatusBarColor and the system-bar background flag only exist from Lollipop on, so
        // older devices return before any window or view is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared first; while it is set, the colour passed to
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // With fitsSystemWindows off, none of these three views pads itself for the status bar, so
        // the header image reaches the top edge. The toolbar margin set below makes up for that
        // padding, but only for the toolbar.
        coordinatorLayout.setFitsSystemWindows(false);
        appBarLayout.setFitsSystemWindows(false);
        imageLayout.setFitsSystemWindows(false);

        // This looks up the platform's own status bar height resource. getIdentifier returns 0
        // when the resource is absent, and the margin then falls back to 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The cast needs the toolbar's parent to give it margin layout params. setLayoutParams is
        // called again so the changed margin takes effect in the next layout.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        params.topMargin = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        toolbar.setLayoutParams(params);
    }
}
