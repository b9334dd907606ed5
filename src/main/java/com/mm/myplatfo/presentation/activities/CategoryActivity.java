/*
 * Lists main categories as collapsible sections in a grid, keeps at most one section open, and
 * opens the product list for a tapped sub-category. onCreate builds the adapter and grid, starts
 * the main-category load, and registers observers on mainCategoriesData and subCategoriesData.
 * Expanding a section whose sub-category list is still empty starts a sub-category load for its
 * main category and records the section in loadedSections under that id. A section that already
 * has sub-categories just re-inserts its rows. The grid has one column when the
 * SUB_CATEGORY_VIEW_TYPE string is "horizontal", ignoring case, and four otherwise.
 */
package com.mm.myplatfo.presentation.activities;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.ActionBar;
import io.reactivex.disposables.Disposable;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.myplatfo.data.dataobject.models.MainCategory;
import com.mm.myplatfo.data.dataobject.models.SubCategory;
import com.mm.myplatfo.presentation.adapters.CategorySection;

import app.core.platform.domain.viewmodels.CategoryConsumer;
import app.core.platform.domain.viewmodels.CategoryViewModel;
import app.core.platform.domain.viewmodels.MainCategoriesTransformer;
import app.core.platform.domain.viewmodels.MainCategoriesVOSetter;
import app.core.platform.domain.viewmodels.SubCategoriesTransformer;
import app.core.platform.domain.viewmodels.SubCategoryVOSetter;
import app.main.core.presentation.activities.BaseActivity;
import app.core.platform.ui.base.CategoryNavigationListener;
import app.core.platform.ui.base.CategorySpanSizeLookup;
import app.core.platform.ui.base.MainCategoriesObserver;
import app.core.platform.ui.base.SubCategoriesObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CategoryActivity extends BaseActivity implements CategorySection.CategoryClickListener {
    /**
     * Holds the start helper that opens this screen.
     */
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    /**
     * Set in onCreate; collapseSection and expandSection throw
     * UninitializedPropertyAccessException if called before that.
     */
    public SectionedRecyclerViewAdapter sectionedAdapter;
    /**
     * The one section that is currently open, or null when all are closed.
     */
    public CategorySection expandedSection;
    public final Lazy viewModel = LazyKt.lazy(new CategoryViewModelInjector(this, null, null));
    /**
     * Keyed by main-category id in insertion order. A section expanded again while its list is
     * still empty is requested again and put again under the same key.
     */
    public final Map<Long, CategorySection> loadedSections = new LinkedHashMap<>();
    public final Lazy gridHorizontal;
    public final String screenTitle;

    public CategoryActivity() {
        // Matches ignoring case, so "Horizontal" or "HORIZONTAL" also gives true; any other value
        // gives false.
        final class GridHorizontalInitializer extends Lambda<Boolean> implements Function0<Boolean> {
            @Override
            public Boolean invoke() {
                return StringsKt.equals(CategoryActivity.this.getString(mm.com.remax.R.string.SUB_CATEGORY_VIEW_TYPE),
                        "horizontal", true);
            }

            public GridHorizontalInitializer() {
                super(0);
            }
        }
        gridHorizontal = LazyKt.lazy(new GridHorizontalInitializer());
        screenTitle = "Category List";
    }

    @Override
    public void onSubCategoryClick(CategorySection section, int position, SubCategory category) {
        if (section == null) {
            Intrinsics.checkParameterIsNotNull(null, "section");
            throw null;
        }
        if (category == null) {
            Intrinsics.checkParameterIsNotNull(null, "data");
            throw null;
        }
        List<SubCategory> filterList = section.filterList;
        // A null filterList throws before any intent is built.
        if (filterList == null) {
            Intrinsics.checkParameterIsNotNull(null, "filterList");
            throw null;
        }
        // The intent carries the tapped SubCategory itself under "categoryId" and a copy of the
        // section's whole filterList under "subCategories".
        Intent intent = new Intent(this, ProductListByCategoryActivity.class).putExtra("categoryId", category)
                .putParcelableArrayListExtra("subCategories", new ArrayList<>(filterList));
        Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(context, ProductL\u2026\", ArrayList(filterList))");
        startActivity(intent);
    }

    // Keeps at most one main category expanded at a time
    @Override
    public void onMainCategoryClick(CategorySection section, MainCategory category) {
        if (section == null) {
            Intrinsics.checkParameterIsNotNull(null, "section");
            throw null;
        }
        if (category == null) {
            Intrinsics.checkParameterIsNotNull(null, "mainCategory");
            throw null;
        }
        // Example: with A open, tapping B collapses A, expands B and records B. Tapping B again
        // collapses it and clears the record. Tapping A when none is open expands A.
        CategorySection current = this.expandedSection;
        if (current == null) {
            expandSection(section);
            this.expandedSection = section;
        } else if (Intrinsics.areEqual(current, section)) {
            collapseSection(section);
            this.expandedSection = null;
        } else {
            CategorySection previous = this.expandedSection;
            if (previous == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            collapseSection(previous);
            expandSection(section);
            this.expandedSection = section;
        }
    }

    @Override
    public View getProgressView() {
        return (ProgressBar) findCachedViewById(mm.com.remax.R.id.default_progress_bar);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    /**
     * Toggles the expanded flag rather than clearing it, so callers pass only the section that is
     * currently open.
     */
    public final void collapseSection(CategorySection section) {
        SectionedRecyclerViewAdapter adapter = this.sectionedAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
            throw null;
        }
        SectionAdapter sectionAdapter = adapter.getAdapterForSection(section);
        // The old flag and the content count are captured before the toggle, so the removal uses
        // the count taken while the section was still open.
        boolean wasExpanded = section.expanded;
        int itemCount = section.getContentItemsTotal();
        section.expanded = !wasExpanded;
        // The header is refreshed whether or not rows are removed.
        sectionAdapter.notifyHeaderChanged();
        // Removes the section's rows when it was open
        if (wasExpanded) {
            sectionAdapter.notifyItemRangeRemoved(0, itemCount);
        }
    }

    public final void expandSection(CategorySection section) {
        SectionedRecyclerViewAdapter adapter = this.sectionedAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
            throw null;
        }
        SectionAdapter sectionAdapter = adapter.getAdapterForSection(section);
        // Toggles the flag; callers pass a closed section, so the flag becomes true.
        section.expanded ^= true;
        sectionAdapter.notifyHeaderChanged();
        // Sub-categories are loaded on first expansion only
        if (section.filterList.isEmpty()) {
            CategoryViewModel viewModel = getViewModel();
            // The request is keyed by the section's main-category id.
            long id = section.mainCategory.getId();
            Observable subCategories = viewModel.loadSubCategoriesUseCase.execute(id).compose(SubCategoriesTransformer.INSTANCE);
            SubCategoryVOSetter setter = new SubCategoryVOSetter(viewModel.subCategoryVO);
            Disposable disposable = subCategories.subscribe(new CategoryConsumer(setter));
            Intrinsics.checkExpressionValueIsNotNull(disposable, "loadSubCategoriesUseCase\u2026SubCategoryVO::postValue)");
            viewModel.addDisposable(disposable);
            loadedSections.put(section.mainCategory.getId(), section);
        } else {
            // Sub-categories already present are shown again without a new request.
            sectionAdapter.notifyAllItemsInserted();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(mm.com.remax.R.layout.activity_category);
        this.sectionedAdapter = new SectionedRecyclerViewAdapter();
        int spanCount;
        // Example: "horizontal" gives one column, and "vertical" gives four.
        if ((Boolean) gridHorizontal.getValue()) {
            spanCount = 1;
        } else {
            spanCount = 4;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        // The lookup gets the same span count as the layout manager.
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this, spanCount));
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(mm.com.remax.R.id.rvMainCategory);
        SectionedRecyclerViewAdapter adapter = this.sectionedAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sectionedAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        setSupportActionBar((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        TextView titleView = (AppCompatTextView) findCachedViewById(mm.com.remax.R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
        titleView.setText(getString(mm.com.remax.R.string.title_categories));
        ((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar)).setNavigationOnClickListener(new CategoryNavigationListener(this));
        CategoryViewModel viewModel = getViewModel();
        // The load starts before the observers below are registered. LiveData hands its latest
        // value to an observer when that observer becomes active, so a result posted first still
        // reaches it.
        Observable mainCategories = viewModel.loadMainCategoryUseCase.execute().compose(MainCategoriesTransformer.INSTANCE);
        MainCategoriesVOSetter setter = new MainCategoriesVOSetter(viewModel.mainCategoriesVO);
        Disposable disposable = mainCategories.subscribe(new CategoryConsumer(setter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "loadMainCategoryUseCase.\u2026nCategoriesVO::postValue)");
        viewModel.addDisposable(disposable);
        // Both observers are tied to this activity's lifecycle.
        getViewModel().mainCategoriesData.observe(this, new MainCategoriesObserver<>(this));
        getViewModel().subCategoriesData.observe(this, new SubCategoriesObserver<>(this));
    }

    // Looks up a view once and keeps it for later calls
    @Override
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        // A stored null counts as a miss, so a missing view is looked up again next time.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final CategoryViewModel getViewModel() {
        return (CategoryViewModel) viewModel.getValue();
    }

    public static final class Companion {
        /**
         * The marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * A null context throws; the category is not checked, so it may be null, and it is put
         * under "categoryId".
         */
        public final void start(Context context, MainCategory category) {
            if (context == null) {
                Intrinsics.checkParameterIsNotNull(null, "context");
                throw null;
            }
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("categoryId", category);
            context.startActivity(intent);
        }
    }
}
