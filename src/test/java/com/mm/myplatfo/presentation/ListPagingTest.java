/*
 * Checks that the product lists opened by product type and by subcategory fetch later pages as the
 * user scrolls. The rule serves one product per page, so every extra product needs another
 * request.
 */
package com.mm.myplatfo.presentation;

import static com.mm.myplatfo.ServerRule.waitUntil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.ServerRule;
import com.mm.myplatfo.data.dataobject.models.ProductType;
import com.mm.myplatfo.data.dataobject.models.SubCategory;
import com.mm.myplatfo.presentation.activities.ProductListByCategoryActivity;
import com.mm.myplatfo.presentation.activities.ProductListByProductTypeActivity;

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
public class ListPagingTest {
    @Rule
    public ServerRule server = new ServerRule().pageSize(1);

    /** Scrolls a short view of the list to and fro, as a reader would, until it holds all. */
    private static void pagesUpTo(Activity activity, int total) {
        RecyclerView list = activity.findViewById(R.id.rv_product);
        // Each poll lays the list out 1080 wide but only 10 pixels tall, so few rows fit, then
        // nudges it down and back up so its scroll handling can ask for the next page. Polling
        // stops once the adapter holds the expected total.
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 10);
            list.scrollBy(0, 5);
            list.scrollBy(0, -5);
            return list.getAdapter().getItemCount() == total;
        });
    }

    @Test
    public void productTypeAndSubCategoryListsLoadTheirNextPages() {
        Intent type = new Intent(RuntimeEnvironment.getApplication(), ProductListByProductTypeActivity.class)
                .putExtra("product type id", new ProductType(2, "Gifts", null, 2));
        // Product type 2 is expected to hold three products, so three pages must load.
        pagesUpTo(Robolectric.buildActivity(ProductListByProductTypeActivity.class, type).setup().get(), 3);

        SubCategory chargers = new SubCategory(21, "Chargers & Cables", null);
        Intent category = new Intent(RuntimeEnvironment.getApplication(), ProductListByCategoryActivity.class)
                .putExtra("categoryId", chargers).putParcelableArrayListExtra("subCategories", new ArrayList<>(Arrays.asList(chargers)));
        // Subcategory 21 is passed both as the chosen category and as the only entry of the
        // subcategory list; its two products need two pages.
        pagesUpTo(Robolectric.buildActivity(ProductListByCategoryActivity.class, category).setup().get(), 2);
    }
}
