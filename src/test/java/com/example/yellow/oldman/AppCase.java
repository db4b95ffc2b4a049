package com.example.yellow.oldman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yellow.oldman.util.PrefsUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
        System.setProperty("oldman.server", backend.baseUrl().replace("/api/web/", ""));
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("oldman.server");
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Posts a JSON request to the backend directly, as a test's own setup. */
    protected JsonObject call(String path, String json) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers PHONE on the backend and stores a logged-in session in the app's settings. */
    protected String signIn() throws IOException {
        call("sendautthorized", "{\"id\":\"" + PHONE + "\"}");
        call("yzautthorized", "{\"auttphone\":\"" + PHONE + "\",\"vercode\":\"" + backend.lastCode(PHONE) + "\"}");
        call("register", "{\"logincode\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}");
        JsonObject login = call("login", "{\"logincode\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}");
        String session = login.get("sessionid").getAsString();
        PrefsUtil.putString(context, "usercode", PHONE);
        PrefsUtil.putString(context, "password", PASSWORD);
        PrefsUtil.putString(context, "sessionid", session);
        return session;
    }

    /** A fresh EventBus per test: screens of earlier tests stay registered on the old one. */
    @After
    public void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Text of the latest toast (util.ToastUtil shows its text in R.id.tv_text of a custom view), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_text)).getText().toString();
    }

    private final java.util.List<String> answered = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.logging.Handler backendLog = new java.util.logging.Handler() {
        @Override
        public void publish(java.util.logging.LogRecord record) {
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
        java.util.logging.Logger.getLogger("server.Backend").addHandler(backendLog);
    }

    @After
    public void unwatchBackend() {
        java.util.logging.Logger.getLogger("server.Backend").removeHandler(backendLog);
    }

    /** How many requests named name (last path segment, any case) the backend answered with 200, per its log. */
    protected long answered(String name) {
        return answered.stream().filter(m -> m.contains("/" + name + " 200 ")).count();
    }
}
