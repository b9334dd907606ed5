/*
 * Shows one article and lets the user like, comment on and share it. onCreate sets up the toolbar,
 * the like, comment and share buttons (one ActionClickListener told apart by codes 0, 1 and 2) and
 * the see-all link. It then registers observers on the detail and related view models and loads
 * the article named by the "article" extra. The API response is mapped, passed through the IO
 * transformer and posted into the detail view model's articleDetailVO; that view model's
 * disposables keep the subscription. Sharing runs through a lazily built ShareManager: onCreate
 * registers this activity as its callback, onActivityResult forwards results to it, and onShared
 * reports success.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.mm.myplatfo.data.dataobject.markers.Likable;
import com.mm.myplatfo.data.dataobject.models.ArticleDetail;
import com.mm.myplatfo.data.dataobject.requests.ArticleDetailRequest;

import app.core.platform.domain.usecases.article.ArticleDetailMapper;
import app.core.platform.domain.usecases.article.ArticleDetailTransformer;
import app.core.platform.domain.usecases.article.ArticleDetailUseCase;
import app.core.platform.domain.viewmodels.ArticleDetailConsumer;
import app.core.platform.domain.viewmodels.ArticleDetailIoTransformer;
import app.core.platform.domain.viewmodels.ArticleDetailVOSetter;
import app.core.platform.domain.viewmodels.ArticleDetailViewModel;
import app.core.platform.domain.viewmodels.ArticleRelatedViewModel;
import app.main.core.utils.ImageLoaderHelper;
import app.core.platform.helpers.ShareManager;
import app.core.platform.ui.base.ArticleDetailNavigationListener;
import app.core.platform.ui.base.ArticleDetailObserver;
import app.core.platform.ui.base.ArticleLikeObserver;
import app.core.platform.ui.base.ArticleRelatedListObserver;
import app.main.core.presentation.activities.BaseActivity;
import app.core.platform.ui.comments.CommentHelper;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;

import java.util.HashMap;

import io.reactivex.Observable;

import com.mm.myplatfo.presentation.listeners.ActionClickListener;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.ActionBar;
import io.reactivex.disposables.Disposable;
import com.facebook.share.Sharer;

public final class ArticleDetailActivity extends BaseActivity implements ShareManager.ShareCallback {
    public static final int REQUEST_ID = 0;
    public ArticleDetail articleDetail;
    /**
     * Read from a boolean resource at the end of onCreate; false before that.
     */
    public boolean canShareAllPlatforms;
    /**
     * Created on the first findCachedViewById call; maps view ids to views.
     */
    public HashMap viewCache;
    /**
     * Each view model is fetched through its injector on the first getValue and reused after that.
     */
    public final Lazy articleViewModel = LazyKt.lazy(new ArticleDetailViewModelInjector(this, null, null));
    public final Lazy relatedViewModel = LazyKt.lazy(new ArticleRelatedViewModelInjector(this, null, null));
    public final CommentHelper commentHelper = new CommentHelper();
    public final Lazy shareHelper;
    public final Lazy imageLoaderHelper;
    public final String screenTitle;

    /**
     * Only wraps the helper constructors in lazies; neither ShareManager nor ImageLoaderHelper is
     * built until its first getValue, and both then receive this activity.
     */
    public ArticleDetailActivity() {
        final class ShareHelperInitializer extends Lambda<ShareManager> implements Function0<ShareManager> {
            @Override
            public ShareManager invoke() {
                return new ShareManager(ArticleDetailActivity.this);
            }

            public ShareHelperInitializer() {
                super(0);
            }
        }
        shareHelper = LazyKt.lazy(new ShareHelperInitializer());
        final class ImageLoaderHelperInitializer extends Lambda<ImageLoaderHelper> implements Function0<ImageLoaderHelper> {
            @Override
            public ImageLoaderHelper invoke() {
                return new ImageLoaderHelper(ArticleDetailActivity.this);
            }

            public ImageLoaderHelperInitializer() {
                super(0);
            }
        }
        imageLoaderHelper = LazyKt.lazy(new ImageLoaderHelperInitializer());
        screenTitle = "Article Detail";
    }

    /**
     * Puts the id under "article", the key that onCreate reads and that AppLinkHandlingActivity
     * also writes.
     */
    public static final Intent createIntent(Context context, long articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("article", articleId);
        return intent;
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    /**
     * Shows the like count as the button text; the icon is the filled heart when the item is liked
     * and the outline otherwise.
     */
    public final void updateLikeButton(Likable likable) {
        Button button = (MaterialButton) findCachedViewById(mm.com.remax.R.id.btnLike);
        Intrinsics.checkExpressionValueIsNotNull(button, "btnLike");
        button.setText(String.valueOf(likable.getLikeCount()));
        ((MaterialButton) findCachedViewById(mm.com.remax.R.id.btnLike))
                .setIconResource(likable.isLiked() ? mm.com.remax.R.drawable.ic_heart
                : mm.com.remax.R.drawable.ic_favorite_border_black_24dp);
    }

    /**
     * Every result is passed on to the share manager's callback manager, whatever the request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ((CallbackManager) getShareManager().callbackManager.getValue()).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedViewById call, since lookups made earlier
        // find no views.
        setContentView(mm.com.remax.R.layout.activity_article_detail);
        setSupportActionBar((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException when no support action bar is present.
        if (actionBar == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        TextView titleView = (AppCompatTextView) findCachedViewById(mm.com.remax.R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
        // The toolbar title comes from a string resource, separate from screenTitle, which
        // getScreenTitle returns.
        titleView.setText(getString(mm.com.remax.R.string.title_article_detail));
        ((Toolbar) findCachedViewById(mm.com.remax.R.id.toolbar)).setNavigationOnClickListener(new ArticleDetailNavigationListener(this));
        ((MaterialButton) findCachedViewById(mm.com.remax.R.id.btnLike)).setOnClickListener(new ActionClickListener(0, this));
        ((MaterialButton) findCachedViewById(mm.com.remax.R.id.btnComment)).setOnClickListener(new ActionClickListener(1, this));
        ((MaterialButton) findCachedViewById(mm.com.remax.R.id.btnShare)).setOnClickListener(new ActionClickListener(2, this));
        // Opens SimpleActivity listing articles, titled with the lbl_articles string.
        findCachedViewById(mm.com.remax.R.id.tvSeeAllArticles).setOnClickListener(view -> startActivity(SimpleActivity.Companion.createIntent(this, getString(mm.com.remax.R.string.lbl_articles), SimpleActivity.Type.ARTICLES)));
        ((ArticleDetailViewModel) articleViewModel.getValue()).articleDetailData.observe(this, new ArticleDetailObserver<>(this));
        // These observers are bound to this activity's lifecycle, so LiveData delivers to them
        // only while it is started.
        getRelatedViewModel().likedArticle.observe(this, new ArticleLikeObserver<>(this));
        getRelatedViewModel().relatedArticles.observe(this, new ArticleRelatedListObserver<>(this));
        ArticleDetailViewModel viewModel = (ArticleDetailViewModel) articleViewModel.getValue();
        // A missing extra gives -1, which is still sent in the request.
        long articleId = getIntent().getLongExtra("article", -1L);
        ArticleDetailUseCase useCase = viewModel.articleDetailUseCase;
        Observable response = useCase.apiService.getArticleDetail(new ArticleDetailRequest(articleId)).toObservable();
        ArticleDetailMapper mapper = new ArticleDetailMapper(useCase);
        Observable mapped = response.compose(new ArticleDetailTransformer(mapper));
        // A null compose result throws NullPointerException before any subscription is made.
        if (mapped == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The IO transformer is applied after mapping, so it acts on the mapped stream.
        Observable scheduled = mapped.compose(ArticleDetailIoTransformer.INSTANCE);
        ArticleDetailVOSetter setter = new ArticleDetailVOSetter(viewModel.articleDetailVO);
        Disposable disposable = scheduled.subscribe(new ArticleDetailConsumer(setter));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "articleDetailUseCase.loa\u2026ticleDetailVO::postValue)");
        // The view model keeps the disposable, not this activity.
        viewModel.disposables.add(disposable);
        getShareManager().setShareCallback(this);
        canShareAllPlatforms = getResources().getBoolean(mm.com.remax.R.bool.can_share_all_platforms);
    }

    /**
     * Called for a completed share; shows the noti_shared message.
     */
    @Override
    public void onShared(Sharer.Result result) {
        this.showMessage(mm.com.remax.R.string.noti_shared);
    }

    // Looks up a view once and keeps it for later calls
    @Override
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        // A null from findViewById is also stored, but a stored null counts as a miss, so the next
        // call looks the view up again.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public final ArticleRelatedViewModel getRelatedViewModel() {
        return (ArticleRelatedViewModel) relatedViewModel.getValue();
    }

    public final ShareManager getShareManager() {
        return (ShareManager) shareHelper.getValue();
    }

    /**
     * Share errors and cancellations are ignored, and no message is shown.
     */
    @Override
    public void onError(FacebookException exception) {
    }

    @Override
    public void onCancel() {
    }
}
