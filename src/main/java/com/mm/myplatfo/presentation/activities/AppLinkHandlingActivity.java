/*
 * Routes incoming links: for an ACTION_VIEW intent with a URI, it picks a detail screen from text
 * found in the URI, starts that screen behind its parent screens, and then closes itself. The
 * "artId" test runs before the "prdId" test, so a URI that contains both opens the article screen.
 * A URI that contains neither finishes without opening anything.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import kotlin.text.StringsKt;

public final class AppLinkHandlingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        // Only VIEW intents that carry a URI are routed.
        if (Intrinsics.areEqual(intent.getAction(), Intent.ACTION_VIEW)) {
            Intent viewIntent = getIntent();
            Intrinsics.checkExpressionValueIsNotNull(viewIntent, "intent");
            Uri data = viewIntent.getData();
            if (data != null) {
                String uri = data.toString();
                Intrinsics.checkExpressionValueIsNotNull(uri, "it.toString()");
                // Opens the article or product screen named by the link's last path segment
                Intent targetIntent;
                // This is a case-sensitive substring match on the whole URI string, so the marker
                // may sit in the host, the path or the query.
                if (StringsKt.contains(uri, "artId", false)) {
                    Intrinsics.checkExpressionValueIsNotNull(data, "it");
                    String lastPathSegment = data.getLastPathSegment();
                    // The id is the last path segment, e.g. a link ending in /42 gives 42. No
                    // segment, or a non-numeric one, gives 0.
                    long articleId = lastPathSegment != null && StringsKt.toLongOrNull(lastPathSegment) != null ? Long.parseLong(lastPathSegment) : 0L;
                    targetIntent = new Intent(this, ArticleDetailActivity.class);
                    targetIntent.putExtra("article", articleId);
                } else {
                    String productUri = data.toString();
                    Intrinsics.checkExpressionValueIsNotNull(productUri, "it.toString()");
                    if (StringsKt.contains(productUri, "prdId", false)) {
                        Intrinsics.checkExpressionValueIsNotNull(data, "it");
                        String lastPathSegment = data.getLastPathSegment();
                        // Same id rule as the article branch: a link ending in /abc gives 0, and
                        // one ending in /7 gives 7.
                        long productId = lastPathSegment != null && StringsKt.toLongOrNull(lastPathSegment) != null ? Long.parseLong(lastPathSegment) : 0L;
                        targetIntent = new Intent(this, ProductDetailActivity.class);
                        targetIntent.putExtra("productId", productId);
                    } else {
                        targetIntent = null;
                    }
                }
                Log.d("ssss", String.valueOf(targetIntent != null ? targetIntent.getData() : null));
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                Intrinsics.checkExpressionValueIsNotNull(stackBuilder, "TaskStackBuilder.create(this)");
                // No recognised marker: close without starting anything.
                if (targetIntent == null) {
                    finish();
                    return;
                }
                // Adds the parent activities declared for the target beneath it, so Back leads
                // through those parents.
                stackBuilder.addNextIntentWithParentStack(targetIntent);
                stackBuilder.startActivities();
                // This activity finishes once the new stack is started, so it is not left behind.
                finish();
            }
        }
    }
}
