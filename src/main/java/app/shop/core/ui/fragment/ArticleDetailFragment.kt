package app.shop.core.ui.fragment

import app.mobile.client.ui.fragments.ArticleFragment

/** SimpleActivity's articles page: it is started with no article, so it shows the article list. */
class ArticleDetailFragment : ArticleFragment()
