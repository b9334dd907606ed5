package com.mm.myplatfo.app_locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.core.locale.setup.AppKoinSetup;
import app.core.locale.setup.EmojiInitCallback;
import app.core.locale.setup.LocaleManager;

import mm.com.remax.R;

import org.koin.core.logger.Level;

import r0.h.b.f;
import r0.l.b.e;

import y0.b.c.d;
import y0.b.c.n.b;

/**
 * localeManager is set in attachBaseContext, which runs before onCreate and onConfigurationChanged
 * read it.
 */
public final class MyApplication extends Application {

    public static LocaleManager localeManager;
    public static boolean isKoinStarted;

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
        AppKoinSetup androidContext = new AppKoinSetup(this);
        d companion = d.c;
        // init Koin
        d koinApplication = new d(null);

        // register the root scope and publish the application globally
        y0.b.c.a koin = koinApplication.a;
        b scopeRegistry = koin.a;
        y0.b.c.o.a rootScope = koin.b;
        scopeRegistry.b.put(rootScope.c, rootScope);
        // Starting a second time in one process throws. The global is assigned only after this
        // check passes.
        if (y0.b.c.f.a.a != null) {
            throw new y0.b.c.h.d("A Koin Application has already been started");
        }
        y0.b.c.f.a.a = koinApplication;
        androidContext.invoke(koinApplication);

        // Only the DEBUG branch measures the startup time and logs it.
        if (d.b.c(Level.DEBUG)) {
            double elapsedMs = t0.b.d0.a.U(new y0.b.c.b(koinApplication));
            d.b.a("instances started in " + elapsedMs + " ms");
        } else {
            koinApplication.a.a();
        }

        r0.h.g.a emojiCompatConfig = new r0.h.g.a(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);
        r0.l.b.a.c builder = new e(getApplicationContext(), emojiCompatConfig);
        builder.b = true;
        // Register an InitCallback to receive a callback when the initialization
        // is completed.
        EmojiInitCallback initCallback = new EmojiInitCallback();
        f.h(initCallback, "initCallback cannot be null");
        if (builder.c == null) {
            builder.c = new r0.e.c<>();
        }
        builder.c.add(initCallback);
        // create the shared instance only once
        if (r0.l.b.a.j == null) {
            synchronized (r0.l.b.a.i) {
                if (r0.l.b.a.j == null) {
                    r0.l.b.a.j = new r0.l.b.a(builder);
                }
            }
        }
        r0.l.b.a emojiCompat = r0.l.b.a.j;
    }

}
