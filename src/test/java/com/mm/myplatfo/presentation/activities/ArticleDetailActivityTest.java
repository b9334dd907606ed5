/*
 * Tests the article detail screen against the rule's test server. It covers the article text,
 * liking and unliking, listing and posting comments, sharing through a chooser or the Facebook
 * share dialog, the related articles and the server's error messages. Most tests open the activity
 * from its createIntent factory and wait until the article detail is loaded. The text, view search
 * and message-wait helpers come from ProductDetailActivityTest. Results are checked both on screen
 * and by asking the API service what the server now holds.
 */
package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.shows;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.text;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.waitForMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;
import com.google.android.material.button.MaterialButton;
import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.requests.ArticleDetailRequest;
import com.mm.myplatfo.data.dataobject.requests.CommentsByArticleRequest;
import com.mm.myplatfo.data.network.APIService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Waits on the activity's articleDetail field, so callers can read the filled views right
     * away.
     */
    private ArticleDetailActivity open(long articleId) {
        Intent intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), articleId);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        waitUntil(() -> activity.articleDetail != null);
        return activity;
    }

    /**
     * Resource id that the button's icon drawable was created from, as recorded by Robolectric's
     * drawable shadow.
     */
    static int icon(View button) {
        return shadowOf(((MaterialButton) button).getIcon()).getCreatedFromResId();
    }

    private static APIService api() {
        return KoinJavaComponent.get(APIService.class);
    }

    @Test
    public void showsTheArticleAndTogglesItsLike() {
        // Liking needs a logged-in customer; the last test shows the refusal without one.
        server.login();
        ArticleDetailActivity activity = open(1);
        assertEquals("Five ways to keep cool this summer", text(activity, R.id.tv_article_title));
        assertEquals("Shop Team · 1 day ago", text(activity, R.id.tv_article_time));
        assertEquals("Light cotton, loose fits and plenty of water.", text(activity, R.id.tv_article_content));
        View like = activity.findViewById(R.id.btnLike);
        // The like button's own text is the like count, and the outlined heart means not liked.
        assertEquals("1", text(activity, R.id.btnLike));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(like));
        // Each tap toggles: the count goes from 1 to 2 with the filled heart and back to 1, and
        // the server's like status follows.
        like.performClick();
        waitUntil(() -> text(activity, R.id.btnLike).equals("2"));
        assertEquals(R.drawable.ic_heart, icon(like));
        assertTrue(api().getArticleDetail(new ArticleDetailRequest(1)).blockingGet().getData().getCustomerLikeStatus());
        like.performClick();
        waitUntil(() -> text(activity, R.id.btnLike).equals("1"));
        assertFalse(api().getArticleDetail(new ArticleDetailRequest(1)).blockingGet().getData().getCustomerLikeStatus());
    }

    @Test
    public void listsCommentsAndPostsOneButNotABlankOne() {
        server.login();
        ArticleDetailActivity activity = open(1);
        // The comment button shows the comment count and reveals the list when tapped.
        assertEquals("1", text(activity, R.id.btnComment));
        activity.findViewById(R.id.btnComment).performClick();
        LinearLayout comments = activity.findViewById(R.id.ll_comments);
        waitUntil(() -> shows(comments, "Su Su: Nice tips!"));
        EditText input = activity.findViewById(R.id.et_comment);
        // A whitespace-only comment is not posted: the count later rises by only one, from 1 to 2,
        // and the server holds 2 comments.
        input.setText("  ");
        activity.findViewById(R.id.btn_send).performClick();
        // A posted comment is shown as author name and text, the input is cleared and the counter
        // is updated.
        input.setText("Great read");
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> shows(comments, "Aung Aung: Great read"));
        assertEquals("2", text(activity, R.id.btnComment));
        assertEquals("", input.getText().toString());
        assertEquals(2, api().getCommentsByArticle(new CommentsByArticleRequest(1)).blockingGet().getData().getComments().size());
    }

    @Test
    public void sharesTheLinkAndShowsSharedOnSuccess() {
        // Sharing is tested without logging in.
        ArticleDetailActivity activity = open(2);
        // With all platforms allowed, the share button starts a chooser whose wrapped send intent
        // carries the article's share link as its text.
        activity.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://shop.example/share/artId/2", send.getStringExtra(Intent.EXTRA_TEXT));

        // With canShareAllPlatforms false, the share goes through the Facebook share dialog
        // instead. The test initialises the SDK and grants INTERNET before tapping.
        activity.canShareAllPlatforms = false;
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        activity.findViewById(R.id.btnShare).performClick();
        IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        // The dialog's protocol arguments carry the same link under "params".
        Bundle arguments = dialog.intent.getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS);
        assertEquals("https://shop.example/share/artId/2", arguments.getBundle("params").getString("link"));
        // A protocol result with an empty bundle and no error, returned with RESULT_OK, counts as
        // a successful share and shows "Shared".
        Intent result = NativeProtocol.createProtocolResultIntent(dialog.intent, new Bundle(), null);
        shadowOf(activity).receiveResult(dialog.intent, Activity.RESULT_OK, result);
        waitForMessage(activity, "Shared");
    }

    @Test
    public void showsTheOtherArticlesFromTheServer() {
        ArticleDetailActivity activity = open(2);
        LinearLayout related = activity.findViewById(R.id.ll_related);
        // Article 2 lists two other articles and not itself.
        waitUntil(() -> related.getChildCount() == 2);
        assertTrue(shows(related, "Five ways to keep cool this summer"));
        assertTrue(shows(related, "New store in Mandalay"));
        // Tapping the second related entry opens article 3, passed as a long under "article". See
        // all opens SimpleActivity in its ARTICLES mode.
        related.getChildAt(1).performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getLongExtra("article", -1));
        activity.findViewById(R.id.tvSeeAllArticles).performClick();
        assertEquals(SimpleActivity.Type.ARTICLES, shadowOf(activity).getNextStartedActivity().getSerializableExtra("type"));
    }

    @Test
    public void theServersErrorsShowAsMessages() {
        // An unknown id brings up the server's not-found text as a message. This activity is built
        // without open, which would wait for a loaded article.
        Intent intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 999);
        waitForMessage(Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get(), "Article not found");

        ArticleDetailActivity activity = open(2);
        // Liking while logged out shows the server's message and leaves the count at 2.
        activity.findViewById(R.id.btnLike).performClick();
        waitForMessage(activity, "Please log in first.");
        assertEquals("2", text(activity, R.id.btnLike));
    }
}
