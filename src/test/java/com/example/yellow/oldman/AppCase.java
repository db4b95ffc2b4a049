package com.example.yellow.oldman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yellow.oldman.util.PrefsUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.Backend;

/**
 * Base of the app's tests: the backend stand-in on a local port, the app pointed at it through the
 * "oldman.server" setting, and helpers that wait for the app's requests on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";

    protected Backend backend;
    protected Context context;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start();
        // baseUrl ends in "/api/web/", but the setting takes the server root, so that suffix is
        // cut off.
        System.setProperty("oldman.server", backend.baseUrl().replace("/api/web/", ""));
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        // The setting stays on the stopped local server, so a late request never goes to the fixed addresses.
        backend.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void until(BooleanSupplier condition) {
        // Gives up after ten seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Callbacks posted to the main looper run only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever was posted as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a JSON request to the backend directly, as a test's own setup. */
    protected JsonObject call(String path, String json) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            // Fails on a body that is not a JSON object.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers phone on the backend (code, check, register), logs it in there and returns the session. */
    protected String account(String phone, String password) throws IOException {
        call("sendautthorized", "{\"id\":\"" + phone + "\"}");
        // The check needs the code that the first call made the backend send, which is read back
        // through lastCode.
        call("yzautthorized", "{\"auttphone\":\"" + phone + "\",\"vercode\":\"" + backend.lastCode(phone) + "\"}");
        String user = "{\"logincode\":\"" + phone + "\",\"password\":\"" + password + "\"}";
        call("register", user);
        // Register and login share one JSON body.
        return call("login", user).get("sessionid").getAsString();
    }

    /** Registers PHONE on the backend and stores a logged-in session in the app's settings. */
    protected String signIn() throws IOException {
        String session = account(PHONE, PASSWORD);
        PrefsUtil.putString(context, "usercode", PHONE);
        PrefsUtil.putString(context, "password", PASSWORD);
        PrefsUtil.putString(context, "sessionid", session);
        return session;
    }

    /** Starts a screen with string extras given as "key", "value" pairs. */
    protected <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(context, screen);
        // extras must come in pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Builds the next screen that from started, which must be a screen of that class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent and returns null when nothing was started,
        // which fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper for ms of real time (for answers that leave nothing to wait for). */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Done through until, so the main looper keeps running in the meantime.
        until(() -> System.currentTimeMillis() > end);
    }

    /** Text of the TextView id under parent, or null while there is no parent (a row not shown yet). */
    protected static String text(View parent, int id) {
        return parent == null ? null : ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Puts text in the field id under parent. */
    protected static void type(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** Clicks the view id under parent. */
    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    /** The fragment shown in container. */
    protected static Fragment shown(FragmentActivity screen, int container) {
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    /** A finger put down at (x0, y0), moved in ten steps to (x1, y1) and lifted. */
    protected static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Event times rise by 10 ms per step; the lift comes at 120 ms, 20 ms after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    protected static void tap(View view, float x, float y) {
        // Down, ten moves and up, all at one point.
        drag(view, x, y, x, y);
    }

    /** The back key pressed and released. */
    protected static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The view drawn into a bitmap of its size. */
    public static Bitmap draw(View view) {
        // The view must already have a size: createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A fresh EventBus per test: screens of earlier tests stay registered on the old one. */
    @After
    public void freshEventBus() throws ReflectiveOperationException {
        // Depends on EventBus keeping its default instance in the static field defaultInstance;
        // clearing it makes the next getDefault build a new bus.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Text of the latest toast (util.ToastUtil shows its text in R.id.tv_text of a custom view), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
    }

    /**
     * Copy-on-write, because the backend logs from its own threads while the test reads.
     */
    private final java.util.List<String> answered = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.logging.Handler backendLog = new java.util.logging.Handler() {
        @Override
        public void publish(java.util.logging.LogRecord record) {
            // Lowercased, so lookups must use lower case too.
            answered.add(record.getMessage().toLowerCase());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void watchBackend() {
        // Added for each test and removed afterwards, so handlers from earlier tests do not count
        // requests twice.
        java.util.logging.Logger.getLogger("server.Backend").addHandler(backendLog);
    }

    @After
    public void unwatchBackend() {
        java.util.logging.Logger.getLogger("server.Backend").removeHandler(backendLog);
    }

    /** How many requests named name (last path segment, any case) the backend answered with 200, per its log. */
    protected long answered(String name) {
        // name must be given in lower case. The slash and the spaces around 200 keep "login" from
        // matching "/relogin" or "/loginx", and require exactly status 200.
        return answered.stream().filter(m -> m.contains("/" + name + " 200 ")).count();
    }
}
