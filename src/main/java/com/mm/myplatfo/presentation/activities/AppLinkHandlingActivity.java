package com.mm.myplatfo.presentation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import r0.b.c.i;
import r0.h.b.q;

import v0.u.g_2;

/**
 * Routes a VIEW link to the article or product detail screen, then closes itself.
 */
public final class AppLinkHandlingActivity extends i {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        v0.q.c.i.b(intent, "intent");
        // Only VIEW intents that carry data are routed; any other launch leaves this screen open.
        if (v0.q.c.i.a(intent.getAction(), "android.intent.action.VIEW")) {
            Intent viewIntent = getIntent();
            v0.q.c.i.b(viewIntent, "intent");
            Uri data = viewIntent.getData();
            if (data != null) {
                String uri = data.toString();
                v0.q.c.i.b(uri, "it.toString()");
                // Opens the article or product screen named by the link's last path segment
                Intent targetIntent;
                // "artId" is checked before "prdId", so a link that has both opens the article.
                if (g_2.b(uri, "artId", false, 2)) {
                    v0.q.c.i.b(data, "it");
                    String lastPathSegment = data.getLastPathSegment();
                    // The id is the last path segment, e.g. a link ending in /42 gives 42. No
                    // segment gives 0, and a non-numeric segment makes parseLong throw.
                    long articleId = lastPathSegment != null ? Long.parseLong(lastPathSegment) : 0L;
                    targetIntent = new Intent(this, ArticleDetailActivity.class);
                    targetIntent.putExtra("article", articleId);
                } else {
                    String productUri = data.toString();
                    v0.q.c.i.b(productUri, "it.toString()");
                    if (g_2.b(productUri, "prdId", false, 2)) {
                        v0.q.c.i.b(data, "it");
                        String lastPathSegment = data.getLastPathSegment();
                        long productId = lastPathSegment != null ? Long.parseLong(lastPathSegment) : 0L;
                        targetIntent = new Intent(this, ProductDetailActivity.class);
                        targetIntent.putExtra("productId", productId);
                    } else {
                        targetIntent = null;
                    }
                }
                Log.d("ssss", String.valueOf(targetIntent != null ? targetIntent.getData() : null));
                q stackBuilder = new q(this);
                v0.q.c.i.b(stackBuilder, "TaskStackBuilder.create(this)");
                if (targetIntent == null) {
                    v0.q.c.i.d();
                    throw null;
                }
                stackBuilder.a(targetIntent);
                stackBuilder.c();
                // Finishing keeps this routing screen out of the back stack behind the detail
                // screen.
                finish();
            }
        }
    }
}
