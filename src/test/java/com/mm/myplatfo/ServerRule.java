package com.mm.myplatfo;

import static org.junit.Assert.fail;

import androidx.emoji2.text.EmojiCompat;

import app.main.core.utils.CustomerSession;

import com.mm.myplatfo.data.dataobject.models.User;
import com.mm.myplatfo.data.dataobject.requests.LoginRequest;
import com.mm.myplatfo.data.network.APIService;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the server replacement in-process for one test, points the app at it, and stops Koin after.
 */
public class ServerRule extends ExternalResource {
    public StubServer server;
    private int pageSize;

    /** Serves pages of this many products instead of the seed's size. */
    public ServerRule pageSize(int size) {
        pageSize = size;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        if (pageSize > 0) {
            Path seed = Files.createTempFile("seed", ".json");
            Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)
                    .replace("\"pageSize\": 3", "\"pageSize\": " + pageSize).getBytes(StandardCharsets.UTF_8));
            System.setProperty("stub.seed", seed.toString());
        }
        server = StubServer.start(0);
        System.clearProperty("stub.seed");
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Override
    protected void after() {
        letMessageTimeOut();
        GlobalContextExtKt.stopKoin();
        // The next test's application starts EmojiCompat afresh (its instance is static).
        EmojiCompat.reset((EmojiCompat) null);
        server.stop();
    }

    /** Logs the seeded customer in on the server and stores the session, as the login screen does. */
    public User login() {
        User user = KoinJavaComponent.get(APIService.class)
                .getLoginApi(new LoginRequest("09123456789", "secret123", "")).blockingGet().getData();
        KoinJavaComponent.get(CustomerSession.class).saveUser(user);
        return user;
    }

    /**
     * Runs the clock past a showing message's time, so it leaves. Snackbar's queue holds a message that
     * waits behind a showing one only weakly, and a garbage collection could drop it; a message left
     * at a test's end would stay the queue's current one for the next test (the looper is reset).
     */
    public static void letMessageTimeOut() {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met");
    }
}
