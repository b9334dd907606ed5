/*
 * Checks what MyApplication.onCreate sets up. The default locale becomes Locale("my"), Koin can
 * supply an APIService, and EmojiCompat is created and, in this environment, ends in the failed
 * load state with its failure log. The test then stores "ja" under language_key in preferences. It
 * checks that onConfigurationChanged applies that language to both the resources' configuration
 * and the default locale.
 */
package com.mm.myplatfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.emoji2.text.EmojiCompat;

import com.mm.myplatfo.app_locale.MyApplication;
import com.mm.myplatfo.data.network.APIService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @After
    public void stopKoin() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void startAppliesStoredLanguageStartsKoinAndEmojiCompat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // EmojiCompat is one per process: an earlier test's application may have made it already
        GlobalContextExtKt.stopKoin();
        EmojiCompat.reset((EmojiCompat) null);
        app.onCreate();
        assertEquals(new Locale("my"), Locale.getDefault());

        assertNotNull(KoinJavaComponent.get(APIService.class));

        EmojiCompat emojiCompat = EmojiCompat.get();
        // Polls while the state is still LOADING: up to 100 rounds 20 ms apart, about 2 s in all,
        // idling the main looper each round so posted load results are handled.
        for (int i = 0; i < 100 && emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_LOADING; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        // The failed state and the log line are checked together, so the test passes only when
        // initialization ran and reported its failure.
        assertEquals(EmojiCompat.LOAD_STATE_FAILED, emojiCompat.getLoadState());
        assertTrue(ShadowLog.getLogsForTag("EmojiCompat").stream().anyMatch(log -> log.msg.equals("EmojiCompat initialization failed")));

        // commit writes synchronously, so the new language is stored before onConfigurationChanged
        // reads the preferences.
        app.getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE).edit().putString("language_key", "ja").commit();
        app.onConfigurationChanged(new Configuration(app.getResources().getConfiguration()));
        assertEquals("ja", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(new Locale("ja"), Locale.getDefault());
    }
}
