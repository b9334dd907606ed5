/*
 * One click listener per action view; onClick checks which detail activity hosts it and runs the
 * action its index names there. No action runs until that activity's detail has loaded.
 */
package com.mm.myplatfo.presentation.listeners

import android.content.Intent
import android.view.View
import app.client.core.domain.viewmodel.FavoriteViewModel
import app.main.core.presentation.activities.BaseActivity
import com.mm.myplatfo.presentation.activities.ArticleDetailActivity
import com.mm.myplatfo.presentation.activities.MainActivity
import com.mm.myplatfo.presentation.activities.ProductDetailActivity
import shop.app.core.domain.viewmodels.ProductSharedViewModel
import mm.com.remax.R

/**
 * One listener class for a screen's action views, told apart by index. Product detail: 0 view
 * cart, 1 share, 2 add to cart, 3 favourite. Article detail: 0 like, 1 comment, 2 share.
 */
class ActionClickListener(private val index: Int, private val host: BaseActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // A host of neither type makes the click do nothing.
        if (host is ProductDetailActivity) onProductAction(host)
        if (host is ArticleDetailActivity) onArticleAction(host)
    }

    private fun onArticleAction(activity: ArticleDetailActivity) {
        // With no detail, or no article id, every article action is ignored.
        val detail = activity.articleDetail ?: return
        val articleId = detail.articleId ?: return
        // An index other than 0 to 2 does nothing.
        when (index) {
            0 -> activity.getRelatedViewModel().like(articleId)
            1 -> activity.commentHelper.open(activity, articleId)
            // Sharing passes the article's facebookShareUrl along with the activity's
            // canShareAllPlatforms flag.
            2 -> activity.getShareManager().share(detail.facebookShareUrl, activity.canShareAllPlatforms)
        }
    }

    private fun onProductAction(activity: ProductDetailActivity) {
        val detail = activity.productDetail ?: return
        // An index other than 0 to 3 does nothing.
        when (index) {
            // Opens MainActivity with the cart tab's id in the selected_view extra.
            0 -> activity.startActivity(Intent(activity, MainActivity::class.java).putExtra("selected_view", R.id.navigation_cart))
            1 -> activity.getShareManager().share(detail.facebookShareUrl, activity.canShareAllPlatforms)
            // Adds the currently selected item by its id and sell price; the cast requires
            // sharedViewModel's value to be a ProductSharedViewModel.
            2 -> (activity.sharedViewModel.value as ProductSharedViewModel)
                .addToCart(activity.selectedItem.id, activity.selectedItem.sellPrice)
            // Toggles the favourite state of the loaded product by its id.
            3 -> (activity.favoriteViewModel.value as FavoriteViewModel).toggleFavorite(detail.id)
        }
    }
}
