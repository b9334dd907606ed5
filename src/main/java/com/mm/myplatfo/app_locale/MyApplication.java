package com.mm.myplatfo.app_locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.core.provider.FontRequest;

import app.core.locale.setup.AppKoinSetup;
import app.core.locale.setup.EmojiInitCallback;
import app.core.locale.setup.LocaleManager;

import mm.com.remax.R;

import org.koin.core.logger.Level;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;

/**
 * localeManager is set in attachBaseContext, which runs before onCreate and onConfigurationChanged
 * read it.
 */
public final class MyApplication extends Application {

    public static LocaleManager localeManager;
    public static boolean isKoinStarted;
    /** Set once the version check has answered, so it runs once per process. */
    public static boolean versionChecked;

    @Override
    public void attachBaseContext(Context base) {
        localeManager = new LocaleManager(base);
        // The locale-adjusted context goes to super, so resources resolve in the chosen locale
        // from the start.
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MyApplication.super.onConfigurationChanged(newConfig);
        // Runs after the super call, so the chosen locale is applied on top of the new
        // configuration.
        localeManager.setLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppKoinSetup koinSetup = new AppKoinSetup(this);
        // init Koin
        // Starting a second time in one process throws. The global is assigned only after this
        // check passes.
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, koinSetup);

        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);
        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(getApplicationContext(), fontRequest);
        config.setReplaceAll(true);
        // Register an InitCallback to receive a callback when the initialization
        // is completed.
        config.registerInitCallback(new EmojiInitCallback());
        // create the shared instance only once
        EmojiCompat.init(config);
    }

}
