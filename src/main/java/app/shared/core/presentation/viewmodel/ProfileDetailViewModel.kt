/*
 * Holds the profile edit screen's state as LiveData fields that the activity observes, along with
 * tempUserDetail, the form values sent on update. Server calls are RxJava streams of DataWrapper.
 * load subscribes to each stream, mirrors its loading flag, and routes a success to a callback or
 * a finished failure to errorState. Subscriptions collect in one CompositeDisposable, which is
 * cleared together with the ViewModel.
 */
package app.shared.core.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.core.utils.CustomerSession
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.City
import com.mm.myplatfo.data.dataobject.models.StateLocation
import com.mm.myplatfo.data.dataobject.models.Township
import com.mm.myplatfo.data.dataobject.models.UserDetail
import com.mm.myplatfo.data.dataobject.requests.CityListByStateRequest
import com.mm.myplatfo.data.dataobject.requests.TownshipRequest
import com.mm.myplatfo.data.dataobject.requests.UpdateUserDetailRequest
import com.mm.myplatfo.data.dataobject.requests.UserDetailRequest
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.data.dataobject.tempVO.TempUserDetail
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/** One server call as an Observable of its reply. */
class LoadUseCase<T>(private val call: () -> Single<BaseDataResponse<T>>) {
    /**
     * Turns the single reply into an Observable so it can join Observable chains.
     */
    fun load(): Observable<BaseDataResponse<T>> = call().toObservable()
}

/** What the profile screen starts from: all states, the customer's details and the cities of their state. */
data class ProfileData(val states: List<StateLocation>, val user: UserDetail, val cities: List<City> = emptyList())

/**
 * The profile screen's data: the preloaded states and customer details, the pending changes in
 * tempUserDetail, the city and township lists that follow a choice, and the update.
 */
class ProfileDetailViewModel(private val api: APIService, session: CustomerSession) : ViewModel() {
    @JvmField val tempUserDetail = TempUserDetail()
    @JvmField val loadingState = MutableLiveData<Boolean>()
    @JvmField val profileData = MutableLiveData<ProfileData>()
    @JvmField val errorState = MutableLiveData<DataWrapper<*>>()
    @JvmField val messageState = MutableLiveData<String>()
    @JvmField val updateState = MutableLiveData<Boolean>()
    @JvmField val loadProvincesUseCase = LoadUseCase { api.getStateLocations() }
    /**
     * With no stored customer, the request asks for customer id 0.
     */
    @JvmField val loadUserProfileUseCase = LoadUseCase { api.getUserDetail(UserDetailRequest(session.getUser()?.customerId ?: 0)) }
    @JvmField val disposables = CompositeDisposable()

    fun onDataPreloaded(data: ProfileData) {
        profileData.value = data
    }

    /**
     * The stream is returned unsubscribed so callers can chain it. loadCities subscribes to it
     * through load.
     */
    fun citiesOfState(stateId: Long) = api.getCityByState(CityListByStateRequest(stateId)).asDataWrapper()

    fun loadCities(stateId: Long, show: (List<City>) -> Unit) =
        load(citiesOfState(stateId)) { show(it.data?.cityList.orEmpty()) }

    /**
     * TownshipRequest takes an Int, so the city id must fit in an Int.
     */
    fun loadTownships(cityId: Long, show: (List<Township>) -> Unit) =
        load(api.getTownshipApi(TownshipRequest(cityId.toInt())).asDataWrapper()) { show(it.data?.townshipList.orEmpty()) }

    fun updateProfile(name: String, address: String) {
        tempUserDetail.name = name
        tempUserDetail.address = address
        val t = tempUserDetail
        // Name and address come from the form, and the other fields keep what tempUserDetail held.
        // The user id is 0 until profileData has been preloaded.
        val request = UpdateUserDetailRequest(profileData.value?.user?.id ?: 0, t.name, t.phoneNumber, t.password, t.gender,
            t.stateId, t.cityId, t.townshipId, t.address, t.profileImageData)
        load(api.updateUserDetail(request).asDataWrapper()) {
            messageState.value = it.logMessage
            updateState.value = true
        }
    }

    private fun <T> load(call: Observable<DataWrapper<T>>, onSuccess: (DataWrapper<T>) -> Unit) {
        disposables.add(call.subscribe {
            // Example: emissions of loading then success set loadingState true, then false, and
            // call onSuccess. Emissions of loading then error set it true, then false, and post
            // the error. A loading emission never reaches errorState.
            loadingState.value = it.isLoading
            if (it.status == Status.SUCCESS) onSuccess(it) else if (!it.isLoading) errorState.value = it
        })
    }

    override fun onCleared() = disposables.clear()
}
