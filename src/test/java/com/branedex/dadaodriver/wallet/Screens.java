package com.branedex.dadaodriver.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branedex.dadaodriver.TestServer;
import com.kelin.mvvmlight.messenger.Messenger;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;
import me.iwf.photopicker.CameraActivity;

import static com.branedex.dadaodriver.TestServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: a fresh server each test, and screens driven as a user does. */
public abstract class Screens {
    protected static final String PSW = "secret1";
    protected TestServer server;
    protected BackendServer backend;
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void startServer() {
        // The login reads the phone state, so the permission must be granted before any test logs
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE); // for the login
        server = TestServer.start();
        backend = server.server();
    }

    /** Opened screens leave the message bus, so later tests' messages don't reach them. */
    @After
    public void stopServer() {
        // Each activity is the recipient it was registered under, so it is the key that removes
        // it.
        opened.forEach(Messenger.getDefault()::unregister);
        server.close();
    }

    protected BackendServer.Account login(String phone) {
        server.loginDriver(phone, PSW);
        // Accounts are keyed by phone. This is null if the login made none.
        return backend.accounts.get(phone);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        opened.add(activity);
        return activity;
    }

    /** Waits for the screen that from starts, and opens it. */
    protected Activity next(Activity from) {
        // Peek leaves the intent in place, so the get below is what takes it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static String refused(Activity screen, int id) {
        click(screen, id);
        return tip();
    }

    protected static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static String tip() {
        // Toasts posted to the main looper run first. Otherwise the previous toast is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top (not the waiting one), once shown. */
    protected static AlertDialog alert() {
        AlertDialog[] shown = new AlertDialog[1];
        // Reduce keeps the last showing AlertDialog, the one on top. The array lets the lambda
        // hand it out.
        await(() -> (shown[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.isShowing()).reduce((a, b) -> b).orElse(null)) != null);
        return shown[0];
    }

    /** Taps an item of the action sheet on top. */
    protected static void sheet(int position) {
        // The latest dialog must be the sheet. Item 1 is the camera wherever a photo is taken.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ListView) find(sheet, v -> v instanceof ListView)).performItemClick(null, position, position);
    }

    /** Takes a photo with the camera stand-in, and waits until its upload ends the waiting dialog. */
    protected static void shoot(Activity screen) {
        sheet(1);
        // The camera intent the sheet started. It is null if the item started nothing.
        Intent request = shadowOf(screen).getNextStartedActivity();
        // The camera activity is run for real, and its own result is handed back.
        ShadowActivity camera = shadowOf(Robolectric.buildActivity(CameraActivity.class, request).setup().get());
        shadowOf(screen).receiveResult(request, camera.getResultCode(), camera.getResultIntent());
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    /** Every text the screen shows now, after a layout pass (lists make their rows in it). */
    protected static List<String> texts(Activity screen) {
        ShadowLooper.idleMainLooper();
        View root = screen.getWindow().getDecorView();
        // This is the same fixed size as in the order tests' layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        // Collects every shown text; nothing matches, so the whole tree is visited.
        find(root, v -> v instanceof TextView && v.isShown() && !texts.add(((TextView) v).getText().toString()));
        return texts;
    }

    /** Taps the text shown on the screen (or the row holding it). */
    protected static void tap(Activity screen, String shown) {
        // Asserting first makes a missing text fail with that text as the message, not a
        // NullPointerException below.
        assertTrue(shown, texts(screen).contains(shown));
        // This matches exactly and ignores visibility, so a hidden view with the same text,
        // earlier in the tree, wins.
        View view = text(screen.getWindow().getDecorView(), shown);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static TextView text(View view, String text) {
        return (TextView) find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    protected static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
