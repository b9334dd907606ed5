/*
 * Drives the catalogue list screens under Robolectric against the seeded server from ServerRule.
 * It covers categories, one sub-category's products, product types and one type's list, a brand's
 * pages, search results, a list action without a session, and empty results. Each test builds an
 * activity, then uses waitUntil to run the main looper until the replies show up as a list count,
 * a row's text or a snackbar message. awaitMessage then times each message out so the next one is
 * not held back. Screens that get opened are read from Robolectric's queue of started activities.
 */
package com.mm.myplatfo.presentation;

import static com.mm.myplatfo.ServerRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.models.Brand;
import com.mm.myplatfo.data.dataobject.models.MainCategory;
import com.mm.myplatfo.data.dataobject.models.ProductType;
import com.mm.myplatfo.data.dataobject.models.SubCategory;
import com.mm.myplatfo.data.dataobject.tempVO.TempSearchFilter;
import com.mm.myplatfo.presentation.activities.CategoryActivity;
import com.mm.myplatfo.presentation.activities.ProductDetailActivity;
import com.mm.myplatfo.presentation.activities.ProductListByBrandActivity;
import com.mm.myplatfo.presentation.activities.ProductListByCategoryActivity;
import com.mm.myplatfo.presentation.activities.ProductListByProductTypeActivity;
import com.mm.myplatfo.presentation.activities.ProductTypeActivity;
import com.mm.myplatfo.presentation.activities.SearchResultActivity;
import com.mm.myplatfo.presentation.activities.SplashActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import mm.com.remax.R;

@RunWith(RobolectricTestRunner.class)
public class CatalogListScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Each test's app start inits EmojiCompat once per JVM; later tests (ApplicationStartTest) expect a fresh one. */
    @After
    public void forgetEmojiCompat() {
        EmojiCompat.reset((EmojiCompat) null);
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // EXACTLY specs force this size whatever the window is, and the layout call binds view
        // holders for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // A position with no bound holder returns null here, so the dereference throws instead of
        // returning a row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        // Reads the adapter's item count, which can be larger than the number of rows laid out.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private static String name(Activity activity, int listId, int position) {
        return ((TextView) row(activity, listId, position).findViewById(R.id.tvProductName)).getText().toString();
    }

    private static String message(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Gives an empty string while no snackbar text view exists, so waitUntil keeps polling
        // instead of failing on null.
        return text == null ? "" : text.getText().toString();
    }

    /** Waits for the message, then lets it time out, so that the next one shows at once. */
    private static void awaitMessage(Activity activity, String text) {
        waitUntil(() -> message(activity).equals(text));
        ServerRule.letMessageTimeOut();
    }

    private static void assertOpensProduct(Activity activity, long productId) {
        // getNextStartedActivity also removes the intent from Robolectric's queue, so each started
        // screen is checked once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // A missing productId extra reads as -1, which matches no asserted id.
        assertEquals(productId, next.getLongExtra("productId", -1));
    }

    @Test
    public void categoriesExpandOnceCollapseAndOpenASubCategory() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The seeded main categories start as 3 rows. Clicking row 1 inserts its 2 sub-categories,
        // which gives 5.
        waitUntil(() -> count(activity, R.id.rvMainCategory) == 3);
        row(activity, R.id.rvMainCategory, 1).performClick();
        waitUntil(() -> count(activity, R.id.rvMainCategory) == 5);
        assertEquals("Headphones", ((TextView) row(activity, R.id.rvMainCategory, 3).findViewById(R.id.tvCategoryName)).getText());
        // The second click collapses the row at once, and the third expands it again with no wait.
        // This shows the sub-categories fetched the first time are kept.
        row(activity, R.id.rvMainCategory, 1).performClick();
        assertEquals(3, count(activity, R.id.rvMainCategory));
        row(activity, R.id.rvMainCategory, 1).performClick();
        assertEquals(5, count(activity, R.id.rvMainCategory));
        // Opening row 0 swaps the expanded section, so the count stays at 5. The wait therefore
        // also checks for expandedSection to hold main category id 1.
        row(activity, R.id.rvMainCategory, 0).performClick();
        waitUntil(() -> count(activity, R.id.rvMainCategory) == 5 && activity.expandedSection != null
                && activity.expandedSection.mainCategory.getId() == 1);
        // With row 0 open, rows 1 and 2 are its sub-categories. Row 2 opens the list with that
        // sub-category and its section's 2 siblings.
        row(activity, R.id.rvMainCategory, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListByCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Dresses", ((SubCategory) next.getParcelableExtra("categoryId")).getName());
        assertEquals(2, next.getParcelableArrayListExtra("subCategories").size());
    }

    @Test
    public void subCategoryProductsSwitchTypeSortFavouriteAndOpenDetail() {
        server.login();
        // Sub-category 22 opens first, with 21 listed before it, so index 0 of the type spinner
        // selects 21 further down.
        SubCategory headphones = new SubCategory(22, "Headphones", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListByCategoryActivity.class)
                .putExtra("categoryId", headphones).putParcelableArrayListExtra("subCategories",
                        new ArrayList<>(Arrays.asList(new SubCategory(21, "Chargers & Cables", null), headphones)));
        ProductListByCategoryActivity activity = Robolectric.buildActivity(ProductListByCategoryActivity.class, intent).setup().get();
        // The screen's own one-argument setSelection of the default sort reaches the listener twice
        // here (at once and at layout), so one reload may still be on its way: its late reply
        // would replace the sorted list below.
        waitUntil(() -> count(activity, R.id.rv_product) == 2 && ((Spinner) activity.findViewById(R.id.spSort)).getCount() == 3
                && !activity.isLoading());
        assertEquals("Wireless Earbuds", name(activity, R.id.rv_product, 0));
        // In this list the add-to-cart button is hidden. The type list and brand list below do use
        // it.
        assertEquals(View.GONE, row(activity, R.id.rv_product, 0).findViewById(R.id.btnAddToCart).getVisibility());
        Spinner sort = activity.findViewById(R.id.spSort);
        // Robolectric's one-argument setSelection also calls the listener at once, a second reload
        // whose late reply would replace the list under the favourite tap below.
        sort.setSelection(2, false);
        // Sort position 2 reloads the list. The first row's name changing marks the reply that
        // arrived.
        waitUntil(() -> name(activity, R.id.rv_product, 0).equals("Over-ear Headphones"));
        Spinner type = activity.findViewById(R.id.spType);
        // The two-argument setSelection is used here too, so only one reload runs for the type
        // switch.
        type.setSelection(0, false);
        waitUntil(() -> name(activity, R.id.rv_product, 0).equals("Fast Charger 20W"));
        row(activity, R.id.rv_product, 0).findViewById(R.id.ivFavourite).performClick();
        awaitMessage(activity, "Added to wish list");
        // After the server confirms, the heart on row 0 stays selected.
        assertTrue(row(activity, R.id.rv_product, 0).findViewById(R.id.ivFavourite).isSelected());
        row(activity, R.id.rv_product, 1).performClick();
        assertOpensProduct(activity, 104);
    }

    @Test
    public void productTypesOpenAListThatAddsToCartTogglesFavouriteAndOpensDetail() {
        server.login();
        ProductTypeActivity types = Robolectric.buildActivity(ProductTypeActivity.class).setup().get();
        // The seed has 3 product types. The ProductType of row 1 travels in the intent under the
        // key "product type id".
        waitUntil(() -> count(types, R.id.rv_product_type) == 3);
        row(types, R.id.rv_product_type, 1).performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals("Gifts", ((ProductType) next.getParcelableExtra("product type id")).getName());
        // The captured intent is handed to the new activity, as it would be delivered on a device.
        ProductListByProductTypeActivity activity = Robolectric.buildActivity(ProductListByProductTypeActivity.class, next).setup().get();
        // 3 rows is one full page at the seed's pageSize of 3.
        waitUntil(() -> count(activity, R.id.rv_product) == 3);
        row(activity, R.id.rv_product, 0).findViewById(R.id.btnAddToCart).performClick();
        awaitMessage(activity, "Added to cart");
        row(activity, R.id.rv_product, 0).findViewById(R.id.ivFavourite).performClick();
        awaitMessage(activity, "Added to wish list");
        row(activity, R.id.rv_product, 2).performClick();
        assertOpensProduct(activity, 106);
    }

    @Test
    public void brandProductsPageOnScrollAddToCartToggleFavouriteAndOpenDetail() {
        server.login();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is called on a plain activity only to capture the intent it builds, so the extra
        // key and Brand parcel are the ones the screen expects.
        ProductListByBrandActivity.Companion.launch(caller, new Brand(1, "Remax", null));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ProductListByBrandActivity activity = Robolectric.buildActivity(ProductListByBrandActivity.class, intent).setup().get();
        // At least 3, because the first page holds 3 rows and a second page may already have been
        // added.
        waitUntil(() -> count(activity, R.id.rv_product) >= 3);
        ((RecyclerView) activity.findViewById(R.id.rv_product)).scrollToPosition(2);
        waitUntil(() -> count(activity, R.id.rv_product) == 4);
        assertEquals("USB-C Cable", name(activity, R.id.rv_product, 3));
        row(activity, R.id.rv_product, 3).findViewById(R.id.btnAddToCart).performClick();
        awaitMessage(activity, "Added to cart");
        row(activity, R.id.rv_product, 3).findViewById(R.id.ivFavourite).performClick();
        awaitMessage(activity, "Added to wish list");
        // A second tap on the same heart removes the item, so the heart ends up not selected.
        row(activity, R.id.rv_product, 3).findViewById(R.id.ivFavourite).performClick();
        awaitMessage(activity, "Removed from wish list");
        assertTrue(!row(activity, R.id.rv_product, 3).findViewById(R.id.ivFavourite).isSelected());
        row(activity, R.id.rv_product, 3).performClick();
        assertOpensProduct(activity, 104);
    }

    @Test
    public void searchResultsRunTheFilterShowItAsChipsAndActOnProducts() {
        server.login();
        // The keyword, main category 2 and a minimum price of 10000 produce 3 chips. The quoted
        // keyword comes first, and the price chip third shows the open upper bound as "...".
        TempSearchFilter filter = new TempSearchFilter("e", new MainCategory(2, "Electronics", ""), null, null, "10000", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("search filter", filter);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        waitUntil(() -> count(activity, R.id.rvProducts) == 3);
        ChipGroup chips = activity.findViewById(R.id.chipGroup);
        assertEquals(3, chips.getChildCount());
        assertEquals("\"e\"", ((TextView) chips.getChildAt(0)).getText());
        assertEquals("10000 Ks - ... Ks", ((TextView) chips.getChildAt(2)).getText());
        row(activity, R.id.rvProducts, 0).findViewById(R.id.ivFavourite).performClick();
        awaitMessage(activity, "Added to wish list");
        row(activity, R.id.rvProducts, 0).findViewById(R.id.btnAddToCart).performClick();
        awaitMessage(activity, "Added to cart");
        // Adding to cart also raises the stored cart_count from its default of 0 to 1.
        assertEquals(1, activity.getSharedPreferences("myplatfo_pref", 0).getInt("cart_count", 0));
        row(activity, R.id.rvProducts, 0).performClick();
        assertOpensProduct(activity, 103);
    }

    @Test
    public void listActionsWithoutASessionStartAgainFromTheSplashAndKeepTheHeart() {
        // There is no login here: the brand list still loads, but the favourite action has no
        // session.
        ProductListByBrandActivity activity = Robolectric.buildActivity(ProductListByBrandActivity.class,
                new Intent().putExtra("brand id", new Brand(2, "Golden Thread", null))).setup().get();
        waitUntil(() -> count(activity, R.id.rv_product) == 2);
        row(activity, R.id.rv_product, 0).findViewById(R.id.ivFavourite).performClick();
        // peekNextStartedActivity leaves the intent queued, so the get below can still read it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the failed action the heart is not left selected.
        assertTrue(!row(activity, R.id.rv_product, 0).findViewById(R.id.ivFavourite).isSelected());
    }

    @Test
    public void emptyResultsShowTheNoProductTextOrTheServerMessage() {
        // Sub-category 33 has no products in the seed, so the screen shows its no-record text
        // instead of rows.
        SubCategory lighting = new SubCategory(33, "Lighting", null);
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), ProductListByCategoryActivity.class)
                .putExtra("categoryId", lighting).putParcelableArrayListExtra("subCategories", new ArrayList<>(Arrays.asList(lighting)));
        ProductListByCategoryActivity category = Robolectric.buildActivity(ProductListByCategoryActivity.class, empty).setup().get();
        waitUntil(() -> category.findViewById(R.id.tvNoRecord).getVisibility() == View.VISIBLE);
        assertEquals("No products found", ((TextView) category.findViewById(R.id.tvNoRecord)).getText());

        TempSearchFilter filter = new TempSearchFilter("zzz", null, null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("search filter", filter);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // A search with no match is reported by a snackbar. The list stays at 0 items, and only
        // the keyword chip is shown.
        waitUntil(() -> message(activity).equals("No products found"));
        assertEquals(0, count(activity, R.id.rvProducts));
        assertEquals(1, ((ChipGroup) activity.findViewById(R.id.chipGroup)).getChildCount());
    }
}
