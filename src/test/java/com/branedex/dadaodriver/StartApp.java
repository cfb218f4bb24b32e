/*
 * Prepares what the first screen needs before it starts: the backend, the location and phone-state
 * permissions, and a GPS fix. It then looks up the launcher activity through the package manager
 * and takes it through setup. Next it draws the decor view into a bitmap and walks the view tree
 * for visible texts. When everything succeeds, the server is closed last, which resets
 * RetrofitRequest's base URL.
 */
package com.branedex.dadaodriver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the app started from its launcher entry under Robolectric (its host
 * here), against the backend stand-in; the first screen is saved as target/start-screen.png and its
 * texts are printed. Not a test of its own (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the activity starts, so its startup permission checks find them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        // Makes this fix the LocationManager's latest GPS position before the activity starts
        // asking for one.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is read from the manifest's launcher entry, so replacing the first
        // activity needs no change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window has laid-out
        // views by the time they are drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        TestServer.await(() -> true);
        Thread.sleep(1000);
        TestServer.await(() -> true);

        View root = activity.getWindow().getDecorView();
        // The screen described by the @Config qualifiers is 360×640 dp at xxhdpi, 3 px per dp, or
        // 1080×1920 pixels; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; if the target directory is
        // missing, FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; screen saved to " + png.getAbsolutePath());
        printTexts(root);
        server.close();
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children, so texts under an
        // invisible parent never print, even when the children are themselves VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // The ViewGroup check sits in the loop condition, so a leaf view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
