package app.core.locale.setup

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
        koinApplication.modules(networkModule, viewModelModule, productDetailModule)
    }
}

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
