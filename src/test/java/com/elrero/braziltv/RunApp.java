/*
 * A runner rather than an assertion test. It serves stubs/panel, opens the launcher activity from
 * the manifest, follows each activity the current one starts, and prints the visible view tree of
 * the last screen. The loop stops once three seconds pass with no new activity; each new activity
 * restarts that count.
 */
package com.elrero.braziltv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import panelserver.PanelServer;

/**
 * Starts the app: the panel stand-in serves stubs/panel, Robolectric creates the app from its
 * manifest (App, then the launcher activity), the main looper runs until the app has settled, and
 * the screen that shows is printed. Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The server is stopped in finally so a failed run does not leave it serving.
        PanelServer server = new PanelServer(new File("stubs/panel"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            // Follows each screen the app opens, until nothing has changed for three seconds.
            for (long quietSince = System.currentTimeMillis(); System.currentTimeMillis() - quietSince < 3000; ) {
                if (intent != null) {
                    // The class comes from the intent's component; asSubclass throws a
                    // ClassCastException if the class is not an Activity.
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    // The intent is passed so extras reach the new screen, such as channel and url
                    // for VideoActivity.
                    activity = Robolectric.buildActivity(screen, intent).setup().get();
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(100);
                // Real sleep lets worker threads progress, and idleFor moves the looper clock so
                // delayed posts fire, as in AppTestSupport.waitFor.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Null when nothing new was started, so the next round only waits.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Showing " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with an id print under their resource entry name, others under their class name; a
        // TextView with id title prints as title: "its text".
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        if (view instanceof TextView) {
            System.out.println(indent + name + ": \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            System.out.println(indent + name + ": " + (image == null ? "no image" : "image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight()));
        } else if (view.getId() > 0) {
            System.out.println(indent + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows only below views with an id, so wrapper layouts with no id add
                // no depth.
                print(((ViewGroup) view).getChildAt(i), view.getId() > 0 ? indent + "  " : indent);
            }
        }
    }
}
