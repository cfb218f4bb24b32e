package com.branedex.dadaodriver.orders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.branedex.common.amap.LocationHelper;
import com.branedex.dadaodriver.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the order screens as the driver does. */
final class Ui {

    /** The current fix: Tian'anmen Square, Beijing. */
    static void locateAtTiananmen() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9055);
        fix.setLongitude(116.3976);
        fix.setAdCode("110100");
        fix.setCity("北京市");
        fix.setPoiName("天安门广场");
        LocationHelper.getInstance().setCurrentLocation(fix);
    }

    /** Forgets the fix (LocationHelper is process-wide), so later tests locate afresh. */
    static void forgetLocation() throws ReflectiveOperationException {
        // The name must match LocationHelper's field. A rename makes getDeclaredField throw
        // NoSuchFieldException.
        Field current = LocationHelper.class.getDeclaredField("mCurrentLocation");
        current.setAccessible(true);
        current.set(LocationHelper.getInstance(), null);
    }

    static PoiItem place(String title, double lat, double lng) {
        return new PoiItem("t", new LatLonPoint(lat, lng), title, title);
    }

    /** Opens the screen started last (by any screen). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() throws ClassNotFoundException {
        // This looks at the application, so a screen started by any activity is caught. It waits
        // because the start may only follow a server answer.
        TestServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must name its class. An implicit intent has no component and fails
        // here.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the view, then waits for the calls it made. */
    static void tap(View view) {
        view.performClick();
        settle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the row showing this text. */
    static void tap(Activity screen, String shown) {
        // The screen is laid out first, so list rows exist to be searched.
        View view = find(layout(screen), shown);
        assertNotNull(shown, view);
        // If no ancestor listens, the climb runs past the root and fails instead of tapping
        // nothing.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Hands the picked place back to the screen, as the address picker does. */
    static void pick(Activity screen, int fieldId, PoiItem place) {
        screen.findViewById(fieldId).performClick();
        // This is null unless the click started the picker.
        Intent request = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PoiItem.class.getName(), place));
        settle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until no waiting dialog shows (the calls are answered). */
    static void settle() {
        // Only a showing ProgressDialog counts as waiting, so a call that shows no dialog is not
        // waited for.
        TestServer.await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    static String tip() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the screen out, so that lists make their rows. */
    static View layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // The screen has a fixed size of 1080 by 1920. Rows that lie below this height may never
        // be made.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The shown TextView whose text contains the given one. */
    static TextView find(View view, String text) {
        // Only shown views match, and by contains. The first in tree order wins, so a longer text
        // holding the same words can be picked.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
