/*
 * Walks the app from its launcher activity through at most eight screens, each built from the
 * intent the previous one started. Every screen gets up to 15 rounds of looper time to start the
 * next one. Its decor view is then drawn into a bitmap and written as a numbered PNG. The server
 * runs for the whole walk and is stopped in finally even if a screen fails.
 */
package com.brabevex.callertrueid.locator.callerid.truecallerid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app from its launcher activity with the stand-in servers of stubs/ up, follows each
 * screen it opens, and saves a PNG of every screen reached into target/screens (README: the start
 * command). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        try {
            File folder = new File("target/screens");
            folder.mkdirs();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first launcher match and throws if the package declares none.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Intent intent = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            for (int screen = 1; intent != null && screen <= 8; screen++) {
                // The started component is loaded by class name and must extend Activity, or
                // asSubclass throws ClassCastException.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                // Each round moves the main looper one second ahead and sleeps 200 ms of real time
                // for background threads, stopping early once the screen has started another.
                for (int second = 0; second < 15 && shadowOf(activity).peekNextStartedActivity() == null; second++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Thread.sleep(200);
                }
                View root = activity.getWindow().getDecorView().getRootView();
                // A view that was never laid out can measure 0 by 0, and createBitmap rejects zero
                // sizes, so both sides are at least 1.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // Files are named by step and class, so screen 2 of class PermissionActivity
                // becomes "2-PermissionActivity.png".
                File png = new File(folder, screen + "-" + type.getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen saved: " + png);
                intent = shadowOf(activity).getNextStartedActivity();
                // An intent with no component, such as a plain view action, cannot be built as an
                // activity class here, so the walk ends.
                if (intent != null && intent.getComponent() == null) {
                    intent = null;
                }
            }
        } finally {
            server.stop();
        }
    }
}
