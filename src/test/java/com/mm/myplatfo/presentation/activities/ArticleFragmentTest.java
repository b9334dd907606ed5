/*
 * Loads the article list into an ArticleFragment hosted by a bare AppCompatActivity, after
 * server.login(), and waits for three rows. It checks the second row's title, age, comment count,
 * like count and heart icon. A like click must change that row to a count of 1 with the outline
 * icon. The server's own count must agree, which is checked by calling APIService directly.
 * Clicking the row must then start ArticleDetailActivity for article 2.
 */
package com.mm.myplatfo.presentation.activities;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static com.mm.myplatfo.presentation.activities.ArticleDetailActivityTest.icon;
import static com.mm.myplatfo.presentation.activities.ProductDetailActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.requests.ArticleRequest;
import com.mm.myplatfo.data.network.APIService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.mobile.client.ui.fragments.ArticleFragment;
import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listsArticlesTogglesALikeAndOpensOne() {
        server.login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its RecyclerView can be looked up on
        // the next line instead of after a later frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ArticleFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_articles);
        // The list fills asynchronously. The wait also makes sure the child at index 1 exists
        // before it is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        View row = list.getChildAt(1);
        assertTrue(shows(row, "How to pick a phone charger"));
        assertTrue(shows(row, "3 days ago"));
        assertTrue(shows(row, "0 comments"));
        TextView like = row.findViewById(R.id.btnLike);
        // Before the toggle the row shows 2 likes and the filled heart.
        assertEquals("2", like.getText().toString());
        assertEquals(R.drawable.ic_heart, icon(like));

        like.performClick();
        // The row is fetched again instead of reusing row or like, because the adapter may rebind
        // or replace the view after the like request returns.
        waitUntil(() -> shows(list.getChildAt(1), "1"));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, icon(list.getChildAt(1).findViewById(R.id.btnLike)));
        // Reads the articles straight from the API with request "1" and checks index 1, so the
        // server-side count is checked and not just the row text.
        assertEquals(1, KoinJavaComponent.get(APIService.class).getAllArticleApi(new ArticleRequest("1"))
                .blockingGet().getData().getArticleResponses().get(1).getLikeCount());

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, because the article id arrives as a long
        // extra.
        assertEquals(2, opened.getLongExtra("article", -1));
    }
}
