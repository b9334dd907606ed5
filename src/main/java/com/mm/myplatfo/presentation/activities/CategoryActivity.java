package com.mm.myplatfo.presentation.activities;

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
import app.core.platform.ui.base.BaseActivity;
import app.core.platform.ui.base.CategoryNavigationListener;
import app.core.platform.ui.base.CategorySpanSizeLookup;
import app.core.platform.ui.base.MainCategoriesObserver;
import app.core.platform.ui.base.SubCategoriesObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import t0.a.a.a.c;
import t0.b.k;

import v0.d;
import v0.q.c.f;
import v0.q.c.j;
import v0.u.g_2;

/**
 * Lists main categories as expandable sections. Tapping a sub category opens its product list.
 */
public final class CategoryActivity extends BaseActivity implements CategorySection.CategoryClickListener {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    public c sectionedAdapter;
    public CategorySection expandedSection;
    public final d viewModel$delegate = t0.b.d0.a.P(new CategoryViewModelInjector(this, null, null));
    /**
     * Keyed by main category id in insertion order. It is filled only when sub categories are
     * requested, and a repeated id replaces the entry.
     */
    public final Map<Long, CategorySection> loadedSections = new LinkedHashMap<>();
    public final d gridHorizontal$delegate;
    public final String screenTitle;

    public CategoryActivity() {
        final class GridHorizontalInitializer extends j implements v0.q.b.a<Boolean> {
            @Override
            public Boolean invoke() {
                return g_2.d(CategoryActivity.this.getString(mm.com.remax.R.string.SUB_CATEGORY_VIEW_TYPE),
                        "horizontal", true);
            }

            public GridHorizontalInitializer() {
                super(0);
            }
        }
        gridHorizontal$delegate = t0.b.d0.a.P(new GridHorizontalInitializer());
        screenTitle = "Category List";
    }

    @Override
    public void onSubCategoryClick(CategorySection section, int position, SubCategory category) {
        if (section == null) {
            v0.q.c.i.e("section");
            throw null;
        }
        if (category == null) {
            v0.q.c.i.e("data");
            throw null;
        }
        List<SubCategory> filterList = section.filterList;
        if (filterList == null) {
            v0.q.c.i.e("filterList");
            throw null;
        }
        Intent intent = new Intent(this, ProductListByCategoryActivity.class).putExtra("categoryId", category)
                .putParcelableArrayListExtra("subCategories", new ArrayList<>(filterList));
        v0.q.c.i.b(intent, "Intent(context, ProductL\u2026\", ArrayList(filterList))");
        startActivity(intent);
    }

    // Keeps at most one main category expanded at a time
    @Override
    public void onMainCategoryClick(CategorySection section, MainCategory category) {
        if (section == null) {
            v0.q.c.i.e("section");
            throw null;
        }
        if (category == null) {
            v0.q.c.i.e("mainCategory");
            throw null;
        }
        // With none open, expand. On the open one, collapse. On another, collapse the old one
        // first.
        CategorySection current = this.expandedSection;
        if (current == null) {
            expandSection(section);
            this.expandedSection = section;
        } else if (v0.q.c.i.a(current, section)) {
            collapseSection(section);
            this.expandedSection = null;
        } else {
            CategorySection previous = this.expandedSection;
            if (previous == null) {
                v0.q.c.i.d();
                throw null;
            }
            // Collapsing before expanding keeps expandedSection naming a single open section.
            collapseSection(previous);
            expandSection(section);
            this.expandedSection = section;
        }
    }

    @Override
    public View getProgressView() {
        return (ProgressBar) findViewCached(mm.com.remax.R.id.default_progress_bar);
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    /**
     * This flips expanded rather than clearing it, so it must only be given an expanded section.
     */
    public final void collapseSection(CategorySection section) {
        c adapter = this.sectionedAdapter;
        if (adapter == null) {
            v0.q.c.i.f("sectionedAdapter");
            throw null;
        }
        t0.a.a.a.a sectionAdapter = adapter.j(section);
        boolean wasExpanded = section.expanded;
        // The count is read before the flag flips and is the number of rows removed.
        int itemCount = section.a();
        section.expanded = !wasExpanded;
        sectionAdapter.c();
        // Removes the section's rows when it was open
        if (wasExpanded) {
            RecyclerView.e recyclerAdapter = sectionAdapter.a;
            int position = sectionAdapter.a() + (sectionAdapter.b.b ? 1 : 0) + 0;
            recyclerAdapter.a_4.f(position, itemCount);
        }
    }

    /**
     * This also flips expanded, so it must only be given a collapsed section.
     */
    public final void expandSection(CategorySection section) {
        c adapter = this.sectionedAdapter;
        if (adapter == null) {
            v0.q.c.i.f("sectionedAdapter");
            throw null;
        }
        t0.a.a.a.a sectionAdapter = adapter.j(section);
        section.expanded ^= true;
        sectionAdapter.c();
        // Sub-categories are loaded on first expansion only
        if (section.filterList.isEmpty()) {
            CategoryViewModel viewModel = getViewModel();
            long id = section.mainCategory.getId();
            k subCategories = viewModel.loadSubCategoriesUseCase.execute(id).compose(SubCategoriesTransformer.INSTANCE);
            SubCategoryVOSetter setter = new SubCategoryVOSetter(viewModel.subCategoryVO);
            t0.b.x.b disposable = subCategories.subscribe(new CategoryConsumer(setter));
            v0.q.c.i.b(disposable, "loadSubCategoriesUseCase\u2026SubCategoryVO::postValue)");
            viewModel.addDisposable(disposable);
            // The section is remembered by its main category id once its sub categories are
            // requested.
            loadedSections.put(section.mainCategory.getId(), section);
        } else {
            // Already loaded sub categories are shown without a new request.
            sectionAdapter.b();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(mm.com.remax.R.layout.activity_category);
        // The adapter is created here, so collapseSection and expandSection throw if called before
        // onCreate.
        this.sectionedAdapter = new c();
        int spanCount;
        // A true gridHorizontal value gives one column, otherwise four.
        if ((Boolean) gridHorizontal$delegate.getValue()) {
            spanCount = 1;
        } else {
            spanCount = 4;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        // The span lookup gets the same span count as the grid.
        layoutManager.M = new CategorySpanSizeLookup(this, spanCount);
        RecyclerView recyclerView = (RecyclerView) findViewCached(mm.com.remax.R.id.rvMainCategory);
        c adapter = this.sectionedAdapter;
        if (adapter == null) {
            v0.q.c.i.f("sectionedAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        Y((Toolbar) findViewCached(mm.com.remax.R.id.toolbar));
        r0.b.c.a actionBar = T();
        if (actionBar == null) {
            v0.q.c.i.d();
            throw null;
        }
        actionBar.o(false);
        TextView titleView = (AppCompatTextView) findViewCached(mm.com.remax.R.id.tv_title);
        v0.q.c.i.b(titleView, "tv_title");
        titleView.setText(getString(mm.com.remax.R.string.title_categories));
        ((Toolbar) findViewCached(mm.com.remax.R.id.toolbar)).setNavigationOnClickListener(new CategoryNavigationListener(this));
        CategoryViewModel viewModel = getViewModel();
        // The main categories load starts before the observers below are attached.
        k mainCategories = viewModel.loadMainCategoryUseCase.execute().compose(MainCategoriesTransformer.INSTANCE);
        MainCategoriesVOSetter setter = new MainCategoriesVOSetter(viewModel.mainCategoriesVO);
        t0.b.x.b disposable = mainCategories.subscribe(new CategoryConsumer(setter));
        v0.q.c.i.b(disposable, "loadMainCategoryUseCase.\u2026nCategoriesVO::postValue)");
        viewModel.addDisposable(disposable);
        getViewModel().mainCategoriesData.e(this, new MainCategoriesObserver<>(this));
        getViewModel().subCategoriesData.e(this, new SubCategoriesObserver<>(this));
    }

    // Looks up a view once and keeps it for later calls
    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final CategoryViewModel getViewModel() {
        return (CategoryViewModel) viewModel$delegate.getValue();
    }

    /**
     * Starts this screen with the given main category under "categoryId". A null context throws,
     * but the category may be null.
     */
    public static final class Companion {
        public Companion(f marker) {}

        public final void start(Context context, MainCategory category) {
            if (context == null) {
                v0.q.c.i.e("context");
                throw null;
            }
            Intent intent = new Intent(context, CategoryActivity.class);
            intent.putExtra("categoryId", category);
            context.startActivity(intent);
        }
    }
}
