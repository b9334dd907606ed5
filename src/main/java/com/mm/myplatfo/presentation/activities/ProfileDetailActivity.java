/*
 * Builds a profile form with state, city and township dropdowns, gallery and camera photo buttons
 * and a confirm button, then preloads its data through ProfileDetailViewModel. Each dependency
 * sits behind a kotlin Lazy whose provider lambda resolves it from Koin on first access.
 * findCachedViewById looks each view up once and keeps it in viewCache. onCreate wires adapters,
 * selection listeners and observers first, then starts one Rx chain that zips the province and
 * user-profile loads and passes each pair through action, filter, mapper and city flatMap steps
 * into the view model. setProfileImage stores a picked photo on the view model's pending
 * TempUserDetail, and isFieldValid reports blank input through showMessage.
 */
package com.mm.myplatfo.presentation.activities;

import android.content.ComponentCallbacks;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;
import com.mm.myplatfo.data.dataobject.tempVO.TempUserDetail;

import app.shared.core.presentation.viewmodel.ProfileCityFlatMapper;
import app.shared.core.presentation.viewmodel.ProfileConsumerAdapter;
import app.shared.core.presentation.viewmodel.ProfileDataFilter;
import app.shared.core.presentation.viewmodel.ProfileDataMapper;
import app.shared.core.presentation.viewmodel.ProfileDataPreloadedAction;
import app.shared.core.presentation.viewmodel.ProfileDataZipper;
import app.shared.core.presentation.viewmodel.ProfileDetailViewModel;
import app.shared.core.presentation.viewmodel.ProfileFunctionAdapter;
import app.shared.core.presentation.viewmodel.ProfileProvincesTransformer;
import app.shared.core.presentation.viewmodel.ProfileUserTransformer;
import app.shared.core.presentation.viewmodel.ProfileZippedDataAction;
import app.main.core.presentation.activities.BaseActivity;
import app.shared.core.ui.activity.ProfileCameraAction;
import app.shared.core.ui.activity.ProfileConfirmClickListener;
import app.shared.core.ui.activity.ProfileDataObserver;
import app.shared.core.ui.activity.ProfileErrorObserver;
import app.shared.core.ui.activity.ProfileGalleryAction;
import app.shared.core.ui.activity.ProfileLoadingObserver;
import app.shared.core.ui.activity.ProfileMessageObserver;
import app.shared.core.ui.activity.ProfileNavigationClickListener;
import app.shared.core.ui.activity.ProfileUpdateObserver;
import app.shared.core.ui.adapter.DropdownAdapter;
import app.shared.core.ui.listener.SpinnerSelectionListener;
import app.shared.core.util.ActionClickListener;
import app.main.core.utils.CustomerSession;
import app.shared.core.util.ImageProcessor;
import app.shared.core.util.ProfileStore;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import mm.com.remax.R;

import app.client.main.BuildConfig;
import kotlin.LazyKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.appcompat.app.ActionBar;

import com.mm.myplatfo.presentation.listeners.ProfileSpinnerSelectedAction;

public final class ProfileDetailActivity extends BaseActivity {
    public static final int defaultCode = 0;
    /**
     * Maps a view id to the View found for it; it is created on the first findCachedViewById call
     * and filled only there.
     */
    public HashMap viewCache;
    /**
     * Resolved on the first getViewModel call through Koin's ViewModelCompat, with this activity
     * as the ViewModelStoreOwner, so the instance comes from the activity's ViewModelStore rather
     * than being built on each access.
     */
    public final Lazy<ProfileDetailViewModel> viewModel = LazyKt.lazy(new ProfileViewModelProvider(this, null, null));
    /**
     * The index (0 city, 1 township, 2 state) only selects a branch in AdapterProvider.invoke, and
     * every branch makes the same Koin lookup for DropdownAdapter, each field resolving through
     * its own lazy.
     */
    public final Lazy<DropdownAdapter> cityAdapter = LazyKt.lazy(new AdapterProvider(0, this, null, null));
    public final Lazy<DropdownAdapter> townshipAdapter = LazyKt.lazy(new AdapterProvider(1, this, null, null));
    public final Lazy<DropdownAdapter> stateAdapter = LazyKt.lazy(new AdapterProvider(2, this, null, null));
    /**
     * ProfileStore is the only dependency resolved with a parameters function.
     * ProfileStoreParameters supplies this activity as that parameter.
     */
    public final Lazy<ProfileStore> profileStore = LazyKt.lazy(new ProfileStoreProvider(this, null, new ProfileStoreParameters()));
    /**
     * Resolved from Koin on first use, which in this class is the null check in setProfileImage.
     */
    public final Lazy<ImageProcessor> imageProcessor = LazyKt.lazy(new ImageProcessorProvider(this, null, null));
    /**
     * Resolved only when getCustomerSession is first called.
     */
    public final Lazy<CustomerSession> customerSession = LazyKt.lazy(new SessionStoreProvider(this, null, null));
    /**
     * Returned by the getScreenName override.
     */
    public final String screenName = "Profile Detail";

    /**
     * Each adapter getter forces its lazy, and the setAdapter calls in onCreate make the first
     * resolution of all three.
     */
    public final DropdownAdapter getStateAdapter() {
        return this.stateAdapter.getValue();
    }

    public final ProfileDetailViewModel getViewModel() {
        return this.viewModel.getValue();
    }

    public final CustomerSession getCustomerSession() {
        return this.customerSession.getValue();
    }

    // Stores the picked image URI and its Base64-encoded JPEG on the pending user detail.
    public static final void setProfileImage(ProfileDetailActivity profileDetailActivity, Uri uri) {
        // The URI is written first, so it stays on tempUserDetail even when decoding below fails
        // and the image data ends up null.
        profileDetailActivity.getViewModel().tempUserDetail.setProfileImageUri(uri);
        TempUserDetail tempUserDetail = profileDetailActivity.getViewModel().tempUserDetail;
        ImageProcessor imageProcessor = profileDetailActivity.imageProcessor.getValue();
        ContentResolver contentResolver = profileDetailActivity.getContentResolver();
        Intrinsics.checkExpressionValueIsNotNull(contentResolver, "contentResolver");
        // Throws NullPointerException if Koin yielded no processor; the decoding below uses
        // platform APIs, not this object.
        Objects.requireNonNull(imageProcessor);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        String path = uri.getPath();
        String imageData = null;
        // A URI without a path throws NullPointerException here, before any decode but after the
        // URI has already been stored.
        if (path == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        File file = new File(path);
        Bitmap bitmap;
        try {
            // Below API 28 the bitmap is read through MediaStore with the content resolver and
            // URI. On 28 and above, ImageDecoder reads the URI through the content resolver too.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                Intrinsics.checkExpressionValueIsNotNull(source, "ImageDecoder.createSource(file)");
                bitmap = ImageDecoder.decodeBitmap(source);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            bitmap = null;
        }
        if (bitmap != null) {
            // Compressed as JPEG at quality 50. Base64.DEFAULT output contains line breaks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            imageData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        }
        // After a failed decode this writes null, replacing any image data that an earlier pick
        // stored.
        tempUserDetail.setProfileImageData(imageData);
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be in place before the lookups below, which search this layout.
        setContentView(R.layout.activity_profile_detail);
        // Installing the toolbar first is what gives getSupportActionBar a bar to return for the
        // branch below.
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // All view wiring, observers and the load happen only when there is an action bar. Otherwise
        // onCreate throws a NullPointerException after the content view is set.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            // The title text goes into tv_title, and the action bar's own title display is turned
            // off on the line above so it does not show a second title.
            AppCompatTextView titleView = (AppCompatTextView) findCachedViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "tv_title");
            titleView.setText(getResources().getString(R.string.user_profile));
            ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ProfileNavigationClickListener(this));
            AppCompatSpinner citySpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_city);
            Intrinsics.checkExpressionValueIsNotNull(citySpinner, "sp_receiver_city");
            // Adapters are attached before the selection listeners and the load, so the spinners
            // already display them when listeners and data arrive.
            citySpinner.setAdapter(getCityAdapter());
            AppCompatSpinner townshipSpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_township);
            Intrinsics.checkExpressionValueIsNotNull(townshipSpinner, "sp_receiver_township");
            townshipSpinner.setAdapter(getTownshipAdapter());
            AppCompatSpinner stateSpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_state);
            Intrinsics.checkExpressionValueIsNotNull(stateSpinner, "sp_receiver_state");
            stateSpinner.setAdapter(getStateAdapter());
            // The city group's visibility follows this flag. With false, gpCity is gone.
            Boolean cityRequired = BuildConfig.IS_CITY_REQUIRED;
            Intrinsics.checkExpressionValueIsNotNull(cityRequired, "BuildConfig.IS_CITY_REQUIRED");
            boolean isCityRequired = cityRequired.booleanValue();
            Group cityGroup = (Group) findCachedViewById(R.id.gpCity);
            Intrinsics.checkExpressionValueIsNotNull(cityGroup, "gpCity");
            cityGroup.setVisibility(isCityRequired ? View.VISIBLE : View.GONE);
            AppCompatSpinner stateListenerSpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_state);
            Intrinsics.checkExpressionValueIsNotNull(stateListenerSpinner, "sp_receiver_state");
            // ProfileSpinnerSelectedAction indices pair with the spinners they are attached to: 0
            // state, 1 city, 2 township. Keep index and spinner matched when moving these lines.
            // The city listener keeps skipFirst at its default false, unlike the other two.
            stateListenerSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(true, new ProfileSpinnerSelectedAction(0, this)));
            AppCompatSpinner cityListenerSpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_city);
            Intrinsics.checkExpressionValueIsNotNull(cityListenerSpinner, "sp_receiver_city");
            cityListenerSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(new ProfileSpinnerSelectedAction(1, this)));
            AppCompatSpinner townshipListenerSpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_township);
            Intrinsics.checkExpressionValueIsNotNull(townshipListenerSpinner, "sp_receiver_township");
            townshipListenerSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(true, new ProfileSpinnerSelectedAction(2, this)));
            AppCompatImageView galleryButton = (AppCompatImageView) findCachedViewById(R.id.iv_gallery);
            Intrinsics.checkExpressionValueIsNotNull(galleryButton, "iv_gallery");
            galleryButton.setOnClickListener(new ActionClickListener(this, new ProfileGalleryAction(this, null)));
            AppCompatImageView cameraButton = (AppCompatImageView) findCachedViewById(R.id.iv_camera);
            Intrinsics.checkExpressionValueIsNotNull(cameraButton, "iv_camera");
            cameraButton.setOnClickListener(new ActionClickListener(this, new ProfileCameraAction(this, null)));
            ((MaterialTextView) findCachedViewById(R.id.btn_confirm)).setOnClickListener(new ProfileConfirmClickListener(this));
            // Observers are bound to this activity as lifecycle owner and registered before the
            // load below starts, so loading, data, error, message and update states from that load
            // have listeners in place.
            getViewModel().loadingState.observe(this, new ProfileLoadingObserver<>(this));
            getViewModel().profileData.observe(this, new ProfileDataObserver<>(this));
            getViewModel().errorState.observe(this, new ProfileErrorObserver<>(this));
            getViewModel().messageState.observe(this, new ProfileMessageObserver<>(this));
            getViewModel().updateState.observe(this, new ProfileUpdateObserver<>(this));
            ProfileDetailViewModel profileViewModel = getViewModel();
            // zip pairs emissions in order: first provinces item with first profile item, and so
            // on. It emits only once both loads have produced an item. Each source gets its
            // transformer through compose before zipping, and ProfileDataZipper builds the
            // combined value with access to the view model.
            Observable zip = Observable.zip(profileViewModel.loadProvincesUseCase.load().compose(ProfileProvincesTransformer.INSTANCE), profileViewModel.loadUserProfileUseCase.load().compose(ProfileUserTransformer.INSTANCE), new ProfileDataZipper(profileViewModel));
            ProfileZippedDataAction zippedDataAction = new ProfileZippedDataAction(profileViewModel);
            // doOnNext runs ProfileZippedDataAction on every zipped item before ProfileDataFilter
            // decides whether the item continues, so the action also sees items that the filter
            // drops.
            Observable filtered = zip.doOnNext(new ProfileConsumerAdapter(zippedDataAction)).filter(ProfileDataFilter.INSTANCE);
            ProfileDataMapper dataMapper = new ProfileDataMapper(profileViewModel);
            // Only items that passed the filter reach ProfileDataMapper.
            Observable mapped = filtered.map(new ProfileFunctionAdapter(dataMapper));
            Intrinsics.checkExpressionValueIsNotNull(cityRequired, "BuildConfig.IS_CITY_REQUIRED");
            // Each mapped item is replaced by the observable that ProfileCityFlatMapper returns,
            // and the items of those inner observables are merged as they arrive.
            Observable withCities = mapped.flatMap(new ProfileCityFlatMapper(profileViewModel));
            ProfileDataPreloadedAction preloadedAction = new ProfileDataPreloadedAction(profileViewModel);
            // Only an onNext consumer is supplied, and ProfileDataPreloadedAction receives every
            // item of the merged stream.
            Disposable subscription = withCities.subscribe(new ProfileConsumerAdapter(preloadedAction));
            Intrinsics.checkExpressionValueIsNotNull(subscription, "Observable.zip(\n        \u2026scribe(::onDataPreloaded)");
            // The subscription is kept by the view model's disposables, not by this activity, so
            // disposing it is up to the view model. A recreated activity runs onCreate again and
            // starts another chain on the same view model.
            profileViewModel.disposables.add(subscription);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Selection listeners are removed from the city and township spinners after the base
        // teardown; the state spinner keeps the listener set in onCreate.
        AppCompatSpinner citySpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_city);
        Intrinsics.checkExpressionValueIsNotNull(citySpinner, "sp_receiver_city");
        citySpinner.setOnItemSelectedListener(null);
        AppCompatSpinner townshipSpinner = (AppCompatSpinner) findCachedViewById(R.id.sp_receiver_township);
        Intrinsics.checkExpressionValueIsNotNull(townshipSpinner, "sp_receiver_township");
        townshipSpinner.setOnItemSelectedListener(null);
    }

    @Override
    public View findCachedViewById(int id) {
        // The map is created on first use, so the cache stays empty until a lookup happens.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result is stored too, but get returns null for it again, so a missing id is
        // looked up anew on every call. Example: an id absent from the layout costs one
        // findViewById per call and stays mapped to null.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    // Shows the message for resId when the field is blank; a field is valid only if it is not blank.
    public final boolean isFieldValid(String value, int resId) {
        // The message is resolved even for valid input, so resId must name an existing string
        // resource in every case, or getString throws.
        String message = getString(resId);
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(resId)");
        // Example: "" and "  " show the message and return false; "a" returns true.
        if (StringsKt.isBlank(value)) {
            showMessage(message);
        }
        // Empty input fails the length test and whitespace-only input fails isBlank. For example,
        // "  " fails and "a" passes, so the result matches the blank check above.
        return !(value.length() > 0) || StringsKt.isBlank(value) ? false : true;
    }

    public final DropdownAdapter getCityAdapter() {
        return this.cityAdapter.getValue();
    }

    public final DropdownAdapter getTownshipAdapter() {
        return this.townshipAdapter.getValue();
    }

    /**
     * Each instance is one lazy initializer. The qualifier and parameters are stored, but every
     * lookup passes null for both and uses only the index and the owner, which must be a
     * ComponentCallbacks such as this activity.
     */
    public final class AdapterProvider extends Lambda<DropdownAdapter> implements Function0<DropdownAdapter> {
        public final int index;
        public final Object owner;
        public final Object qualifier;
        public final Object parameters;

        @Override
        public final DropdownAdapter invoke() {
            int i = this.index;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        // An index outside 0 to 2 throws NullPointerException when the lazy is
                        // first read.
                        throw null;
                    }
                    return (DropdownAdapter) ComponentCallbackExtKt.getKoin((ComponentCallbacks) this.owner).get(Reflection.getOrCreateKotlinClass(DropdownAdapter.class), null, null);
                }
                return (DropdownAdapter) ComponentCallbackExtKt.getKoin((ComponentCallbacks) this.owner).get(Reflection.getOrCreateKotlinClass(DropdownAdapter.class), null, null);
            }
            return (DropdownAdapter) ComponentCallbackExtKt.getKoin((ComponentCallbacks) this.owner).get(Reflection.getOrCreateKotlinClass(DropdownAdapter.class), null, null);
        }

        public AdapterProvider(int index, Object owner, Object qualifier, Object parameters) {
            super(0);
            this.index = index;
            this.owner = owner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }
    }

    /**
     * Provider for the customerSession lazy: it looks up CustomerSession in the Koin instance
     * reached through the owner, and the qualifier and parameters given to the constructor are
     * dropped.
     */
    public final class SessionStoreProvider extends Lambda<CustomerSession> implements Function0<CustomerSession> {
        public final ComponentCallbacks owner;

        @Override
        public final CustomerSession invoke() {
            return (CustomerSession) ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(CustomerSession.class), null, null);
        }

        public SessionStoreProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
        }
    }

    /**
     * Provider for the viewModel lazy: the owner is stored as a LifecycleOwner and cast to
     * ViewModelStoreOwner on invoke, so it must be both, as this activity is.
     */
    public final class ProfileViewModelProvider extends Lambda<ProfileDetailViewModel> implements Function0<ProfileDetailViewModel> {
        public final LifecycleOwner owner;

        @Override
        public ProfileDetailViewModel invoke() {
            return ViewModelCompat.getViewModel((ViewModelStoreOwner) this.owner, ProfileDetailViewModel.class, null, null);
        }

        public ProfileViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
        }
    }

    /**
     * Provider for the imageProcessor lazy, doing a Koin lookup with no qualifier and no
     * parameters.
     */
    public final class ImageProcessorProvider extends Lambda<ImageProcessor> implements Function0<ImageProcessor> {
        public final ComponentCallbacks owner;

        @Override
        public final ImageProcessor invoke() {
            return (ImageProcessor) ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(ImageProcessor.class), null, null);
        }

        public ImageProcessorProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
        }
    }

    /**
     * Provider for the profileStore lazy: it keeps the parameters function and hands it to Koin's
     * get along with the type.
     */
    public final class ProfileStoreProvider extends Lambda<ProfileStore> implements Function0<ProfileStore> {
        public final ComponentCallbacks owner;
        public final Function0 parameters;

        @Override
        public final ProfileStore invoke() {
            return (ProfileStore) ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, this.parameters);
        }

        public ProfileStoreProvider(ComponentCallbacks owner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = owner;
            this.parameters = parameters;
        }
    }

    // Supplies this activity as the injection parameter of the profile store.
    public final class ProfileStoreParameters extends Lambda<DefinitionParameters> implements Function0<DefinitionParameters> {
        @Override
        public DefinitionParameters invoke() {
            // As an inner class it refers to the activity that created it, so the store receives
            // the same activity that owns the lazy.
            return DefinitionParametersKt.parametersOf(ProfileDetailActivity.this);
        }

        public ProfileStoreParameters() {
            super(0);
        }
    }
}
