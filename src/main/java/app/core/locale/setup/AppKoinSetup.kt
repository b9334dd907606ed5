/*
 * Declares the app's Koin modules and starts them. networkModule builds Gson, the preference
 * store, the customer session, an OkHttp client that adds headers, and the Retrofit API service.
 * The other modules register each feature's view models, use cases and adapters. A get() in any
 * module resolves from all the modules loaded together, so the APIService and CustomerSession the
 * view models take come from networkModule. AppKoinSetup sets the logger and the Android context
 * and loads all the modules in one list.
 */
package app.core.locale.setup

import androidx.fragment.app.Fragment
import app.main.core.domain.viewmodel.AuthViewModel
import app.main.core.service.AppService
import app.mobile.client.domain.viewmodels.NotificationViewModel
import app.mobile.client.domain.viewmodels.ServiceViewModel
import app.mobile.client.domain.viewmodels.HomeViewModel
import app.mobile.client.ui.dialogs.UpdateDialog
import shop.app.core.domain.viewmodel.ProductPageViewModel
import shop.app.core.presentation.adapter.ProductPagerAdapter
import android.app.Application
import androidx.fragment.app.FragmentManager
import app.client.core.domain.viewmodel.FavoriteViewModel
import app.core.shop.domain.usecases.product.LoadProductDetailUseCase
import app.core.shop.domain.viewmodels.ProductDetailViewModel
import app.core.shop.ui.adapters.PhotoPagerAdapter
import app.core.shop.ui.adapters.TabPagerAdapter
import app.client.main.BuildConfig
import app.main.core.utils.CustomerSession
import app.mobile.client.util.PreferenceStore
import com.google.gson.Gson
import com.mm.myplatfo.data.network.APIService
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.core.ui.adapter.DropdownAdapter
import shop.app.core.domain.viewmodel.CheckoutViewModel
import shop.app.core.domain.viewmodel.OrderDetailViewModel
import shop.app.core.domain.viewmodel.OrderViewModel
import shop.app.core.presentation.adapter.CartAdapter
import shop.app.core.presentation.adapter.OrderCartAdapter
import shop.app.core.presentation.adapter.PaymentTypeAdapter
import shop.app.core.presentation.holder.PaymentTypeViewHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import shop.app.core.domain.usecases.wishlist.AllWishListUseCase
import shop.app.core.domain.usecases.wishlist.RemoveWishListUseCase
import shop.app.core.domain.viewmodels.ProductSharedViewModel
import shop.app.core.domain.viewmodels.WishListViewModel
import shop.app.core.ui.adapters.WishListAdapter
import shop.app.core.ui.delegates.WishListItemDelegate
import shop.app.main.domain.viewmodel.CartViewModel
import app.main.core.domain.viewmodels.SearchUseCase
import app.main.core.domain.viewmodels.SearchViewModel
import app.main.core.domain.viewmodels.ShopViewModel
import app.main.core.presentation.adapters.ShopPagerAdapter
import app.main.core.utils.SearchHelper
import app.shared.core.presentation.viewmodel.ProfileDetailViewModel
import app.shared.core.util.ImageProcessor
import app.shared.core.util.ProfileStore
import com.mm.myplatfo.domain.viewmodels.OrderHistoryViewModel
import com.mm.myplatfo.presentation.adapters.OrderAdapter
import com.mm.myplatfo.utils.dialogs.DialogHelper
import androidx.recyclerview.widget.GridLayoutManager
import app.client.core.presentation.adapter.SearchResultAdapter
import app.client.core.presentation.util.SearchResultView
import app.shop.core.util.ProductFilter
import com.mm.myplatfo.presentation.adapters.ProductTypeAdapter
import shop.app.core.ui.delegates.ProductTypeDelegate
import shop.app.main.domain.usecase.productlist.ProductListUseCase
import shop.app.main.domain.usecase.producttype.ProductTypeUseCase
import shop.app.main.domain.viewmodel.ProductListViewModel
import shop.app.main.domain.viewmodel.ProductTypeViewModel
import shop.app.main.service.ProductService
import app.client.core.domain.usecase.LoadSortingUseCase
import app.client.core.domain.viewmodel.FavouriteStatusViewModel
import app.client.core.domain.viewmodel.ProductByCategoryUseCase
import app.client.core.domain.viewmodel.ProductByCategoryViewModel
import app.client.core.feature.InjectedFeature
import app.core.platform.domain.viewmodels.CategoryViewModel
import app.core.platform.domain.viewmodels.LoadMainCategoryUseCase
import app.core.platform.domain.viewmodels.LoadSubCategoriesUseCase
import app.core.platform.domain.usecases.article.ArticleDetailUseCase
import app.core.platform.domain.viewmodels.ArticleDetailViewModel
import app.core.platform.domain.viewmodels.ArticleRelatedViewModel

/**
 * Each single definition is created once, on first request, and every later get() shares it.
 */
val networkModule = module {
    single { Gson() }
    single { PreferenceStore(androidContext()) }
    single { CustomerSession(get(), get()) }
    single {
        // The session is resolved once, when the client is built, but getUser is read on each
        // request, so a later sign-in or sign-out changes the headers of the next call.
        val session: CustomerSession = get()
        OkHttpClient.Builder().addInterceptor { chain ->
            val sessionId = session.getUser()?.sessionId
            // Every request carries the app version.
            val request = chain.request().newBuilder().header("version", BuildConfig.VERSION_NAME)
            // The sessionId header is sent only while a signed-in user has a session id.
            if (sessionId != null) request.header("sessionId", sessionId)
            chain.proceed(request.build())
        }.build()
    }
    // This definition's type is APIService, so get() returns this service wherever the modules
    // below ask for one. The get() calls inside it supply the OkHttp client and Gson defined
    // above.
    single {
        // A JVM system property named api.base.url overrides the built-in address. Retrofit
        // requires the base URL to end with a slash.
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", BuildConfig.BASE_URL))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(APIService::class.java)
    }
}

/**
 * viewModel definitions are handed to the platform's ViewModelProvider, so one instance lives per
 * owner until that owner is cleared.
 */
val viewModelModule = module {
    viewModel { FavoriteViewModel(get(), get()) }
    viewModel { CartViewModel(get(), get()) }
}

/**
 * The one list of Koin modules, applied by MyApplication when it starts Koin.
 */
class AppKoinSetup(private val application: Application) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        // Koin logs only errors.
        koinApplication.androidLogger(Level.ERROR)
        koinApplication.androidContext(application)
        // A definition resolves only if its module is in this list.
        koinApplication.modules(networkModule, viewModelModule, searchShopModule, checkoutModule, profileOrdersModule, productDetailModule, catalogListModule, shellModule, articleModule, mainShellModule, authModule)
    }
}

/** The search form and the shop locations screen. */
val searchShopModule = module {
    viewModel { SearchViewModel(get()) }
    viewModel { SearchUseCase() }
    viewModel { ShopViewModel(get()) }
    factory { DropdownAdapter() }
    single { SearchHelper() }
    // The caller passes the FragmentManager as a parameter when injecting.
    factory { (fragmentManager: FragmentManager) -> ShopPagerAdapter(fragmentManager, androidContext()) }
}

/** The cart tab and the checkout steps. */
val checkoutModule = module {
    viewModel { CheckoutViewModel(get()) }
    viewModel { OrderViewModel(get(), get()) }
    viewModel { OrderDetailViewModel(get()) }
    // factory gives a new layout manager on each injection. A RecyclerView needs this, because one
    // layout manager can serve only one view.
    factory { LinearLayoutManager(androidContext()) }
    factory { CartAdapter() }
    factory { OrderCartAdapter() }
    factory { (listener: PaymentTypeViewHolder.Listener) -> PaymentTypeAdapter(listener) }
}

/** The orders list and detail, the profile tab and profile detail. */
val profileOrdersModule = module {
    viewModel { ProfileDetailViewModel(get(), get()) }
    viewModel { OrderHistoryViewModel(get()) }
    factory { ImageProcessor() }
    // Parameters are read by position, so the caller must pass them in this order; a missing one
    // fails at resolution.
    factory { params -> ProfileStore(params[0]) }
    factory { params -> OrderAdapter(params[0]) }
    // Takes two positional parameters, first and second in the order the caller gives them.
    factory { params -> DialogHelper(params[0], params[1]) }
}

/** Product detail and the wish list. */
val productDetailModule = module {
    factory { LoadProductDetailUseCase(get(), get()) }
    factory { AllWishListUseCase(get()) }
    factory { RemoveWishListUseCase(get()) }
    factory { PhotoPagerAdapter() }
    factory { (fragmentManager: FragmentManager) -> TabPagerAdapter(fragmentManager) }
    factory { (delegate: WishListItemDelegate) -> WishListAdapter(delegate) }
    viewModel { ProductDetailViewModel(get()) }
    viewModel { WishListViewModel(get()) }
    viewModel { ProductSharedViewModel(get(), get(), get()) }
}

/** The product-list screens of the catalog: categories, product types, brands and search results. */
val catalogListModule = module {
    // A two-column grid. Being a LinearLayoutManager subclass, it also suits PaginationListener.
    factory { GridLayoutManager(androidContext(), 2) }
    // One adapter per screen, built around the SearchResultView that the screen passes.
    factory { (view: SearchResultView) -> SearchResultAdapter(view) }
    factory { (delegate: ProductTypeDelegate) -> ProductTypeAdapter(delegate, ProductTypeAdapter.ViewType.LARGE) }
    factory { ProductService(get()) }
    factory { ProductFilter() }
    // The use cases are built inline, each with the resolved API service, rather than registered
    // on their own.
    viewModel { ProductTypeViewModel(ProductTypeUseCase(get())) }
    viewModel { ProductListViewModel(ProductListUseCase(get())) }
    factory { InjectedFeature() }
    viewModel { CategoryViewModel(LoadMainCategoryUseCase(get()), LoadSubCategoriesUseCase(get())) }
    // Both use cases take the APIService from networkModule.
    viewModel { ProductByCategoryViewModel(ProductByCategoryUseCase(get()), LoadSortingUseCase(get())) }
    viewModel { FavouriteStatusViewModel(get(), get()) }
}

/** The product tab's pages, the shops tab, notifications, contacts and the shell's dialogs. */
val shellModule = module {
    // Uses the fragment's child fragment manager, so the pages belong to that fragment rather than
    // to the activity.
    factory { (fragment: Fragment) -> ProductPagerAdapter(fragment.childFragmentManager) }
    viewModel { ProductPageViewModel(get()) }
    viewModel { ServiceViewModel(get(), get()) }
    viewModel { NotificationViewModel(get()) }
    factory { UpdateDialog() }
}

/** Article list and article detail. */
val articleModule = module {
    factory { ArticleDetailUseCase(get()) }
    viewModel { ArticleDetailViewModel(get()) }
    viewModel { ArticleRelatedViewModel(get(), get()) }
}

/** The main screen's customer support and the home tab. */
val mainShellModule = module {
    viewModel { HomeViewModel(get()) }
}

/** The sign-in flow: one view model for the auth activity and its fragments. */
val authModule = module {
    viewModel { AuthViewModel(get()) }
    // A new AppService is created on each injection.
    factory { AppService() }
}
