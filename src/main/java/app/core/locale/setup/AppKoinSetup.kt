package app.core.locale.setup

import android.app.Application
import app.client.core.domain.viewmodel.FavoriteViewModel
import app.client.main.BuildConfig
import app.main.core.utils.CustomerSession
import app.mobile.client.util.PreferenceStore
import com.google.gson.Gson
import com.mm.myplatfo.data.network.APIService
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import shop.app.main.domain.viewmodel.CartViewModel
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

val networkModule = module {
    single { Gson() }
    single { PreferenceStore(androidContext()) }
    single { CustomerSession(get(), get()) }
    single {
        val session: CustomerSession = get()
        OkHttpClient.Builder().addInterceptor { chain ->
            val sessionId = session.getUser()?.sessionId
            val request = chain.request().newBuilder()
            if (sessionId != null) request.header("sessionId", sessionId)
            chain.proceed(request.build())
        }.build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", BuildConfig.BASE_URL))
            .client(get())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(APIService::class.java)
    }
}

val viewModelModule = module {
    viewModel { FavoriteViewModel(get(), get()) }
    viewModel { CartViewModel(get(), get()) }
}

/**
 * The one list of Koin modules, applied by MyApplication when it starts Koin.
 */
class AppKoinSetup(private val application: Application) : (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidLogger(Level.ERROR)
        koinApplication.androidContext(application)
        koinApplication.modules(networkModule, viewModelModule, catalogListModule)
    }
}

/** The product-list screens of the catalog: categories, product types, brands and search results. */
val catalogListModule = module {
    factory { GridLayoutManager(androidContext(), 2) }
    factory { (view: SearchResultView) -> SearchResultAdapter(view) }
    factory { (delegate: ProductTypeDelegate) -> ProductTypeAdapter(delegate, ProductTypeAdapter.ViewType.LARGE) }
    factory { ProductService(get()) }
    factory { ProductFilter() }
    viewModel { ProductTypeViewModel(ProductTypeUseCase(get())) }
    viewModel { ProductListViewModel(ProductListUseCase(get())) }
    factory { InjectedFeature() }
    viewModel { CategoryViewModel(LoadMainCategoryUseCase(get()), LoadSubCategoriesUseCase(get())) }
    viewModel { ProductByCategoryViewModel(ProductByCategoryUseCase(get()), LoadSortingUseCase(get())) }
    viewModel { FavouriteStatusViewModel(get(), get()) }
}
