package com.mm.myplatfo.presentation.activities;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import app.main.core.utils.CustomerSession;

import java.util.Objects;

import mm.com.remax.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

/**
 * A full-screen splash screen shown for one second.
 * It then forwards to {@link MainActivity} when a session is stored,
 * otherwise to {@link AuthenticationActivity}.
 */
public final class SplashActivity extends AppCompatActivity {

    public final Lazy sessionStore = LazyKt.lazy(new SessionStoreProvider(this, null, null));

    /**
     * Clears the existing task and starts this screen as the root of a new one, so back cannot
     * reach earlier screens. FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static final Intent createIntent(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        Intent intent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, SplashAc…t.FLAG_ACTIVITY_NEW_TASK)");
        return intent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No title bar and full screen. Both are set before setContentView, because
        // window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // After 1000 ms, the stored "session" flag picks the next screen. A missing flag counts as
        // false and leads to authentication. finish() keeps the splash out of the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (((CustomerSession) SplashActivity.this.sessionStore.getValue()).preferenceStore.getPreferences().getBoolean("session", false)) {
                    SplashActivity splashActivity = SplashActivity.this;
                    Objects.requireNonNull(splashActivity);
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                    splashActivity.finish();
                    return;
                }
                SplashActivity splashActivity = SplashActivity.this;
                Objects.requireNonNull(splashActivity);
                splashActivity.startActivity(new Intent(splashActivity, AuthenticationActivity.class));
                splashActivity.finish();
            }
        }, 1000L);
    }
}
