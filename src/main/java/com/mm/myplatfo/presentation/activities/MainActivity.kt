/*
 * Runs the main screen: a bottom bar that shows one fragment at a time, a side drawer with links
 * and a language spinner, and a toolbar with search and notification actions. onCreate first opens
 * a detail screen for an incoming view link, then applies the stored language, wires the bar,
 * drawer and cart badge, and starts view-model loads whose LiveData results go to observer classes
 * that receive this activity. The selected bottom tab is the shared state: onStartDest,
 * onBackPressed, the drawer's home item and changeLanguage all read or set selectedItemId, and
 * setting it runs navigationListener. A language change saves the code and restarts the activity
 * with the current tab in the "last" extra, which onCreate checks before any other source.
 */
package com.mm.myplatfo.presentation.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.mm.myplatfo.app_locale.MyApplication
import com.mm.myplatfo.data.dataobject.models.CustomerSupport
import com.mm.myplatfo.data.dataobject.models.UpdateRequiredInfo
import com.mm.myplatfo.data.dataobject.models.User
import com.mm.myplatfo.presentation.fragments.ProductFragment
import app.mobile.client.ui.dialogs.ConfirmDialog
import app.mobile.client.ui.dialogs.UpdateDialog
import app.main.core.presentation.activities.BaseActivity
import app.mobile.client.ui.base.LogoutDialogListener
import app.mobile.client.ui.base.ShopsFragment
import app.mobile.client.ui.base.ServiceObserver
import app.mobile.client.ui.base.UserObserver
import app.mobile.client.ui.base.ProductDetailObserver
import app.mobile.client.ui.base.UpdateObserver
import app.mobile.client.ui.base.SpinnerSelectionHandler
import app.mobile.client.ui.base.NavigationClickListener
import app.mobile.client.ui.adapters.CountrySpinnerAdapter
import app.mobile.client.ui.listeners.CartCountListener
import app.mobile.client.ui.listeners.ProductSelectionListener
import app.client.main.ui.listeners.ItemSelectedListener
import app.mobile.client.ui.fragments.ArticleFragment
import app.mobile.client.ui.fragments.CartFragment
import app.mobile.client.ui.fragments.HomeFragment
import app.mobile.client.ui.fragments.ProfileFragment
import app.mobile.client.domain.viewmodels.ServiceViewModel
import app.mobile.client.domain.viewmodels.MainViewModel
import app.main.core.utils.CustomerSession
import app.mobile.client.util.PreferenceStore
import app.mobile.client.util.loadImage
import mm.com.remax.R
import com.bumptech.glide.request.RequestOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale

/**
 * Besides the drawer callback, it implements ProductSelectionListener, whose onStartDest lets
 * other code open the product tab at a chosen start destination.
 */
class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, ProductSelectionListener {

    override val subtitle = ""
    /**
     * -1 means no link chose a tab. Only the article link sets it, and onCreate uses it only when
     * it is above -1 and there is no "last" extra.
     */
    var pendingSelectedView: Int = -1

    companion object {
        const val DEFAULT_TAB = 0
    }

    var isPendingCommit = false
    /**
     * Assigned in onCreate before it is registered. onDestroy reads it, so onDestroy running
     * before that assignment would throw UninitializedPropertyAccessException.
     */
    lateinit var cartCountChangeListener: CartCountListener
    var isFragmentReady = true
    var isActive = true

    /**
     * While this or its URL is null, the drawer's about-us and FAQ items open nothing and only
     * close the drawer.
     */
    var customerSupport: CustomerSupport? = null
    /**
     * The update-detail button shows the dialog only while this is non-null.
     */
    var updateInfo: UpdateRequiredInfo? = null

    /**
     * Each call builds a new fragment for the tapped id. An unknown id gives null, and returning
     * false leaves that item unselected.
     */
    val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->

        val fragment = when (item.itemId) {
            R.id.navigation_home -> {
                HomeFragment()
            }

            R.id.navigation_article -> {
                ArticleFragment()
            }

            // startDest is read when the tab is selected, so onStartDest must assign it before it
            // changes the tab.
            R.id.navigation_product -> {
                ProductFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("start dest", startDest)
                    }

                }

            }

            R.id.navigation_cart -> {
                CartFragment()
            }

            R.id.navigation_shops -> {
                ShopsFragment()
            }

            R.id.navigation_profile -> {
                ProfileFragment()
            }

            else -> {
                null
            }
        }

        // Inside run the fragment is the receiver, which is why the transaction refers to it as
        // this@run.
        fragment?.run {
            // Popping everything (null name, inclusive) drops fragments stacked on the previous
            // tab, so each tab starts with an empty back stack.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            findViewById<Toolbar>(R.id.toolbar_with_title).setNavigationIcon(
                R.drawable.ic_nav)

            supportFragmentManager.beginTransaction().apply {
                // No addToBackStack, so Back never returns to the previous tab's fragment.
                // onBackPressed switches tabs instead.
                replace(R.id.fragment_container, this@run)

                findViewById<Toolbar>(R.id.toolbar_with_title).setNavigationIcon(
                    R.drawable.ic_nav)

                isFragmentReady = true
                // commit runs later on the main thread. Selecting a tab after state has been saved
                // makes commit throw IllegalStateException.
                commit()
                isPendingCommit = false
            }
        }


        // Returning true lets the bar mark the item as selected.
        return@OnNavigationItemSelectedListener fragment != null
    }

    /**
     * Lazy, so Koin builds the view model on first use in onCreate, when the activity already
     * exists.
     */
    val serviceViewModel by lazy {
        getViewModel<ServiceViewModel>()
    }

    val mainViewModel by lazy {
        getViewModel<MainViewModel>()
    }

    val preferenceStore by inject<PreferenceStore>()
    val userRepository by inject<CustomerSession>()

    val updateDialog by inject<UpdateDialog>()

    /**
     * The value stays set after use, so a later plain tap on the product tab reuses the last
     * destination from onStartDest.
     */
    var startDest: ProductFragment.StartDest = ProductFragment.StartDest.BEST_OFFER

    /**
     * The order matters. For example, onStartDest(X) stores X, then the selection runs
     * navigationListener, which passes X under "start dest".
     */
    override fun onStartDest(dest: ProductFragment.StartDest) {
        startDest = dest
        findViewById<BottomNavigationView>(
            R.id.bottomNavigationView).selectedItemId = R.id.navigation_product
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        //#region checking for deeplinking..
        val deepLink = intent
        // Only ACTION_VIEW intents count as links. The detail screen starts on top while this
        // activity keeps building underneath.
        if (deepLink.action == Intent.ACTION_VIEW) {
            deepLink.data?.let { url ->
                var intent: Intent? = null
                // "artId" is tested first, so a URL holding both markers opens the article. A URL
                // with no numeric last path segment gives id 0.
                if (url.toString().contains("artId")) {
                    // Selecting the article tab puts that tab behind the article detail when the
                    // user returns.
                    pendingSelectedView = R.id.navigation_article

                    val id = url.lastPathSegment?.toLongOrNull() ?: 0L
                    intent = Intent(this, ArticleDetailActivity::class.java)
                    intent.putExtra("article", id)

                } else if (url.toString().contains("prdId")) {
                    val id = url.lastPathSegment?.toLongOrNull() ?: 0L
                    intent = Intent(this, ProductDetailActivity::class.java)
                    intent.putExtra("productId", id)
                }
                intent?.let { startActivity(it) }
            }
        }
        //#endregion

        //#region changing language
        val sharedPref = this.getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE)
        val language = sharedPref.getString("language_key", "my")!!

        val prefs = getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE)
        val lang = prefs.getString("language_key", "my")!!
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        // Changing the resources configuration in place makes later lookups in this activity, such
        // as the toolbar title, use the stored language.
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        //#endregion

        //#region initializing toolbar
        setSupportActionBar(findViewById(R.id.toolbar_with_title))
        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        findViewById<AppCompatTextView>(R.id.tv_toolbarTitle).text = getString(
            R.string.app_name)

        findViewById<Toolbar>(R.id.toolbar_with_title).setNavigationOnClickListener(
            NavigationClickListener(this))
        //#endregion

        //#region initializing bottom navigation
        val bottomNavigationView = findViewById<BottomNavigationView>(
            R.id.bottomNavigationView)

        val listener = CartCountListener(bottomNavigationView)
        // SharedPreferences keeps change listeners only weakly, so this field is what holds a
        // strong reference. onDestroy unregisters the same instance.
        cartCountChangeListener = listener

        val sp = preferenceStore.getPreferences()
        // A single update sets the badge from stored values at once. After that, the registered
        // listener follows changes.
        listener.update(sp)

        val activePrefs = preferenceStore.getPreferences()
        activePrefs.registerOnSharedPreferenceChangeListener(cartCountChangeListener)

        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)
        //#region menu items
        bottomNavigationView.apply {
            // The bar is rebuilt from the names in menu_resources in array order. A name with no
            // menu resource gives id 0, and inflating 0 throws Resources.NotFoundException.
            menu.clear()
            resources.getStringArray(R.array.menu_resources).forEach {
                val id = resources.getIdentifier(it, "menu", packageName)
                findViewById<BottomNavigationView>(
                    R.id.bottomNavigationView).inflateMenu(id)
            }
            val profileNavItem = findViewById<BottomNavigationView>(
                R.id.bottomNavigationView).getOrCreateBadge(R.id.navigation_profile)
            // The profile badge has no number set, so it shows as a plain badge.
            profileNavItem.setVisible(true, false)
        }
        //#endregion

        val view = if (intent.hasExtra("last")) {
            intent.getIntExtra("last", R.id.navigation_home)
        } else {
            var view =
                if (pendingSelectedView > -1) {
                    pendingSelectedView
                } else {
                    intent.getIntExtra("selected_view", R.id.navigation_home)
                }
            view
        }

        // Setting the selected id fires navigationListener, which builds the first fragment. This
        // works only because the listener and the menu are set up before this
        // line.
        bottomNavigationView.selectedItemId = view

        //#endregion

        //#region initializing drawer
        findViewById<NavigationView>(R.id.nav_view_drawer).setNavigationItemSelectedListener(
            this)
        //#endregion

        //#region initializing user header
        val user = userRepository.getUser()
        // With no stored user, the header keeps its layout defaults.
        user?.let { bindUserHeader(it) }
        //#endregion

        //#region initializing language spinner
        val languageList = listOf("Uni", "Eng")
        val flags = listOf(R.drawable.ic_myanmar, R.drawable.ic_united_kingdom)

        val preferences = getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE)
        val currentLanguage = preferences.getString("language_key", "my")!!

        val spinner = findViewById<NavigationView>(R.id.nav_view_drawer).getHeaderView(
            0).findViewById<View>(R.id.nav_language_spinner) as AppCompatSpinner

        spinner.adapter = CountrySpinnerAdapter(this, languageList, flags)

        // A stored code other than these two leaves the spinner at its first position.
        when (currentLanguage) {
            "my" -> {
                spinner.setSelection(0)
            }
            "en" -> {
                spinner.setSelection(1)
            }
        }

        val spinnerHandler = SpinnerSelectionHandler(this, spinner)

        spinner.onItemSelectedListener = ItemSelectedListener(onItemSelected = spinnerHandler)

        //#endregion

        //#region initializing customer support
        serviceViewModel.loadCustomerService()
        //#endregion

        //#region initializing version check
        serviceViewModel.loadData()
        // The version check runs only while this application-wide flag is false.
        if (!MyApplication.versionChecked) {
            serviceViewModel.checkVersion()
        }
        //#endregion

        //#region main view model observer
        this.mainViewModel.customerSupport.observe(
            this,
            ServiceObserver(this)
        )
        //#endregion

        //#region initializing user profile observer
        this.serviceViewModel.user.observe(
            this,
            UserObserver(this)
        )
        //#endregion

        //#region initializing product detail observer
        this.serviceViewModel.productDetail.observe(
            this,
            ProductDetailObserver(this)
        )
        //#endregion

        //#region initializing update version observer
        this.serviceViewModel.updateRequiredInfo.observe(
            this,
            UpdateObserver(this)
        )
        // The one injected dialog is reused, and each tap sets its changelog to the current
        // updateInfo before showing it.
        findViewById<MaterialButton>(R.id.btnViewUpdateDetail).setOnClickListener {
            this.updateInfo?.let {
                updateDialog.run {
                    changelog = it
                    show(
                        supportFragmentManager,
                        "updateRequired")
                }
            }
        }
        //#endregion
    }

    /**
     * commit() writes at once, so the new code is saved before the restart. The language takes
     * effect when onCreate reads it back. NEW_TASK with CLEAR_TASK ends this task, and "last"
     * keeps the tab. For example, choosing "en" on the cart tab reopens the cart tab in English.
     */
    fun changeLanguage(language: String) {
        val preference = getSharedPreferences("myplatfo_pref", Context.MODE_PRIVATE)
        preference.edit().putString("language_key", language).commit()

        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = resources
        val config = Configuration(resources.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
            createConfigurationContext(config)
        } else {
            config.locale = locale
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        Log.e("LG", language)

        // Read before the restart, while the old bar still holds the selection.
        val newViewId =
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("last", newViewId)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(
            R.menu.menu_search,
            menu)

        // Items inflated from menu_search are handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        val activePrefs = preferenceStore.getPreferences()
        // Unregisters the same instance onCreate registered, so the badge stops getting updates
        // after destroy.
        activePrefs.unregisterOnSharedPreferenceChangeListener(cartCountChangeListener)
    }

    override fun onBackPressed() {
        // "previous" is the launch intent's "selected_view", or home. If another tab is showing,
        // Back selects that tab through navigationListener. Otherwise it does the default.
        // Example: launched with no extra and on the cart tab, Back goes to home, and from home it
        // uses the default back action.
        val previous = intent.getIntExtra("selected_view", R.id.navigation_home)
        val current =
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId

        if (current != previous) {
            findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
                previous
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_search -> startActivity(Intent(this, SearchActivity::class.java))
            R.id.navigation_noti -> startActivity(Intent(this, NotificationListActivity::class.java))
        }
        // Returns true for every item, including ids not matched above.
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_about_us -> {
                customerSupport?.aboutUsUrl?.let { url ->
                    val title = getString(R.string.title_about_us)
                    val intent = Intent(this, SimpleWebViewActivity::class.java)
                        .putExtra("title", title)
                        .putExtra("URL", url)
                    startActivity(intent)
                }
            }

            R.id.navigation_contact_us -> {
                startActivity(Intent(this, ContactActivity::class.java))
            }

            R.id.navigation_shops -> {
                startActivity(Intent(this, ShopListActivity::class.java))
            }

            R.id.navigation_faq -> {
                customerSupport?.faqUrl?.let { url ->
                    val title = getString(R.string.title_faq)
                    val intent = Intent(this, SimpleWebViewActivity::class.java)
                        .putExtra("title", title)
                        .putExtra("URL", url)
                    startActivity(intent)
                }
            }

            R.id.navigation_home -> {
                findViewById<BottomNavigationView>(
                    R.id.bottomNavigationView).selectedItemId = R.id.navigation_home
            }

            // LogoutDialogListener handles the answer to the exit prompt.
            R.id.navigation_logout -> {
                ConfirmDialog(
                    "Oops!",
                    "Do you want to exit?",
                    true,
                    LogoutDialogListener(this)).show(
                    supportFragmentManager,
                    "dialog")
            }
        }

        // Each drawer choice closes the drawer, including ones that open nothing.
        findViewById<DrawerLayout>(R.id.drawer_layout).run {
            closeDrawer(GravityCompat.START)
        }

        return true
    }

    /**
     * Public, so the header can be bound again outside onCreate. It fills header view 0 with the
     * name and a circle-cropped avatar.
     */
    fun bindUserHeader(user: User) {
        findViewById<NavigationView>(R.id.nav_view_drawer).getHeaderView(
            0).let { header ->

            val name = header.findViewById<TextView>(R.id.nav_header_textView)
            val avatar = header.findViewById<ImageView>(R.id.nav_header_imageView)

            name.text = user.name
            avatar.loadImage(user.profileImageUrl, options = RequestOptions().circleCrop())
        }
    }

}
