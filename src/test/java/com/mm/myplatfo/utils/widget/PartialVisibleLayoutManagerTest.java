/*
 * Checks that PartialVisibleLayoutManager sizes each child along the scroll axis from the list's
 * inner space and leaves the cross axis at wrap_content. A helper lays out a three-item list of
 * plain views at 1000×600 with padding under Robolectric, for either orientation, and returns the
 * first child's layout params, which the test compares with fixed numbers.
 */
package com.mm.myplatfo.utils.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartialVisibleLayoutManagerTest {

    @After
    public void stopKoin() {
        // Koin keeps one global context per process, so it is stopped after each test to keep one
        // test's context from reaching the next.
        GlobalContextExtKt.stopKoin();
    }

    private ViewGroup.LayoutParams itemParams(int orientation) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Padding of 40 left and right and 20 top and bottom leaves an inner space 920 wide and
        // 560 high, and the expected sizes are worked from that.
        list.setPadding(40, 20, 40, 20);
        PartialVisibleLayoutManager layoutManager = new PartialVisibleLayoutManager(list.getContext(), orientation, false, 0);
        list.setLayoutManager(layoutManager);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 600);
        return list.getChildAt(0).getLayoutParams();
    }

    @Test
    public void sizesItemsTo85PercentOfTheFreeSpaceAlongTheScrollAxis() {
        ViewGroup.LayoutParams horizontal = itemParams(LinearLayoutManager.HORIZONTAL);
        // 782 is 85% of 920, which is 1000 less 40 on each side; -2 is WRAP_CONTENT, so the cross
        // axis is left to the child.
        assertEquals(782, horizontal.width);
        assertEquals(-2, horizontal.height);

        ViewGroup.LayoutParams vertical = itemParams(LinearLayoutManager.VERTICAL);
        // 476 is 85% of 560, which is 600 less 20 at the top and bottom.
        assertEquals(476, vertical.height);
        assertEquals(-2, vertical.width);
    }
}
