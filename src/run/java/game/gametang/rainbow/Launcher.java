/*
 * Runs every activity the manifest lists for MAIN and LAUNCHER under Robolectric and prints the
 * texts each one shows once it has loaded. The single test walks the resolved activities in order
 * and brings each one up to resumed. It then polls the main looper until no view reads 加载中… or a
 * time limit passes. The recursive texts helper is also the text reader the screen tests use
 * through Screens.
 */
package game.gametang.rainbow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: Robolectric is the phone. Starts each MAIN/LAUNCHER activity of the
 * manifest as a launcher does, against the API server that the rainbow.api.url setting names (by
 * default the stand-in on this machine), and prints the texts each screen then shows.
 * Run: mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // setPackage limits the query to this app's own activities, so launcher entries of other
        // installed packages are not returned.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            // The resolved class name is loaded so Robolectric can build the activity. The cast is
            // unchecked because Class.forName only returns Class<?>.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            // The launch intent is copied with the concrete class set, as a launcher would send
            // it. setup drives the activity through create, start and resume so its views are laid
            // out.
            Activity activity = Robolectric.buildActivity(screen, new Intent(main).setClass(RuntimeEnvironment.getApplication(), screen))
                    .setup().get();
            List<String> texts = texts(activity.getWindow().getDecorView());
            // Polls at most 100 times, each a 50 ms real sleep plus a main-looper idle, so answers
            // from other threads can land. A screen still loading after about 5 seconds is printed
            // as it stands instead of failing.
            for (int i = 0; i < 100 && texts.contains("加载中…"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                texts = texts(activity.getWindow().getDecorView());
            }
            System.out.println("== " + screen.getSimpleName() + "\n" + String.join(" | ", texts));
        }
    }

    /** The texts that are shown, in view order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children, since isShown is false for them
        // as well.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are skipped, so blank labels never appear as empty entries in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order after their parent, so the list follows depth-first
        // view order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
