package com.melnono.oa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.service.impl.login.LoginService;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import server.OaServer;

/**
 * The server stand-in for a test, on the port the app's setting names (oa_server_url), answering from a
 * copy of src/test/resources/oa-data that the test may add files to.
 */
public class OaServerRule extends ExternalResource {

    private final TemporaryFolder folder = new TemporaryFolder();
    private OaServer server;
    private File data;

    @Override
    protected void before() throws Throwable {
        // Frames come only as the test advances the clock (waitFor): a looping animation or GIF
        // would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true);
        // The app's crash handler (HTOAApplication) ends the process: in a test an error on another
        // thread is printed instead, and the test JVM goes on.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // A new event bus: screens that earlier tests left open stay registered on the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        folder.create();
        data = folder.newFolder("oa-data");
        Path from = Paths.get("src/test/resources/oa-data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to);
            }
        }
        // the port of the app's own setting (oa_server_url, e.g. http://127.0.0.1:8290)
        String url = RuntimeEnvironment.getApplication().getString(R.string.oa_server_url);
        server = OaServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1")), data);
    }

    @Override
    protected void after() {
        // Answers still under way arrive within this test, not while the next one starts.
        long end = System.currentTimeMillis() + 5000;
        while (calling() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The frame a last click or answer asked for is drawn now, while this test's application
        // is there: Choreographer keeps its callbacks across tests, and the next test's first
        // frame would otherwise lay out this test's views without an application.
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The test's windows close, as a finished screen's do. A screen's own timer (the
            // check-in clock ticks each second on a thread of its own) goes on changing its views,
            // and the next test's set-up, which draws frames before there is an application,
            // would otherwise lay them out and fail.
            WindowManagerGlobal.getInstance().closeAll(null, null, null);
        } finally {
            // A failure above must not leave the port taken for every test after this one.
            server.stop();
            folder.delete();
        }
    }

    /**
     * Logs in as the user of ehr/login.json through the app's own LoginService, which keeps the
     * user and token and creates every service, as the login screen does.
     */
    public User login() {
        final boolean[] done = new boolean[1];
        new LoginService().login("zhangsan", "password", true, new ICustomRequestListener() {
            @Override
            public void requestSuccess() {
                done[0] = true;
            }

            @Override
            public void requestFailure(NetError netError) {
                throw new AssertionError("login failed: " + netError.getmServerMessage());
            }
        });
        waitFor(() -> done[0]);
        return BeanManager.getInstance().getUserInfo();
    }

    /** Writes the answer to /<path> (e.g. "ehr/login.json"). */
    public void answer(String path, String json) throws IOException {
        Path p = data.toPath().resolve(path);
        Files.createDirectories(p.getParent());
        Files.write(p, json.getBytes(StandardCharsets.UTF_8));
    }

    /** The requests received so far, one JSON line each. */
    public List<String> requests() throws IOException {
        Path log = data.toPath().resolve("requests.log");
        return Files.exists(log) ? Files.readAllLines(log, StandardCharsets.UTF_8) : new ArrayList<>();
    }

    /** The first request whose path is /<path>, or null. */
    public String request(String path) throws IOException {
        for (String line : requests()) {
            if (line.contains("\"path\":\"/" + path + "\"")) return line;
        }
        return null;
    }

    /**
     * Whether an HTTP call is under way: another thread runs an OkHttp call or hands on its answer
     * (Retrofit's callbacks and Rx adapters post it to the main looper from there), or Glide
     * fetches and decodes a picture (its result is posted to the main looper from there too).
     */
    public static boolean calling() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("okhttp3.RealCall") || name.startsWith("retrofit2.") || name.startsWith("com.jakewharton.retrofit2.")
                        || name.startsWith("com.bumptech.glide.load.engine.DecodeJob")) return true;
            }
        }
        return false;
    }

    /** Waits until a request to /<path> has come; returns its body. */
    public String waitForRequest(String path) {
        waitFor(() -> {
            try {
                return request(path) != null;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        try {
            return new JSONObject(request(path)).optString("body", "");
        } catch (IOException | JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no new request reached the server for a while (answers delivered). */
    public void settle() {
        int quiet = 0;
        int last = -1;
        long end = System.currentTimeMillis() + 10000;
        while (quiet < 8 && System.currentTimeMillis() < end) {
            // the screens' own delays (postDelayed) pass too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            int now;
            try {
                now = requests().size();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            quiet = now == last && !calling() ? quiet + 1 : 0;
            last = now;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, 50 ms of the app's clock at a time, until the condition holds (network
     * answers arrive on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
