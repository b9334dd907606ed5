/*
 * Supplies the RxJava steps for preloading the profile screen. Two transformers turn the states
 * reply and the customer-details reply into DataWrapper streams, and a BiFunction pairs them. An
 * action mirrors loading and failures onto the ViewModel, and a predicate keeps only all-success
 * pairs. A mapper builds ProfileData while seeding tempUserDetail, a flat mapper adds the cities
 * of the customer's state, and a final action delivers the result. The adapters wrap Kotlin
 * functions as RxJava Consumer and Function.
 */
package app.shared.core.presentation.viewmodel

import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.StateLocationList
import com.mm.myplatfo.data.dataobject.models.UserDetail
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** The states reply through the response step. */
object ProfileProvincesTransformer : ObservableTransformer<BaseDataResponse<StateLocationList>, DataWrapper<StateLocationList>> {
    /**
     * singleOrError makes the upstream end in an error if it completes empty or emits more than
     * one reply.
     */
    override fun apply(upstream: Observable<BaseDataResponse<StateLocationList>>) = upstream.singleOrError().asDataWrapper()
}

/** The customer details reply through the response step. */
object ProfileUserTransformer : ObservableTransformer<BaseDataResponse<UserDetail>, DataWrapper<UserDetail>> {
    override fun apply(upstream: Observable<BaseDataResponse<UserDetail>>) = upstream.singleOrError().asDataWrapper()
}

typealias ProfileReplies = Pair<DataWrapper<StateLocationList>, DataWrapper<UserDetail>>

/** Pairs the states reply with the customer details reply. */
class ProfileDataZipper(viewModel: ProfileDetailViewModel) :
    BiFunction<DataWrapper<StateLocationList>, DataWrapper<UserDetail>, ProfileReplies> {
    override fun apply(states: DataWrapper<StateLocationList>, user: DataWrapper<UserDetail>) = states to user
}

/** Every pair of replies: loading while they load, and the first failure to the error state. */
class ProfileZippedDataAction(private val viewModel: ProfileDetailViewModel) : (ProfileReplies) -> Unit {
    override fun invoke(replies: ProfileReplies) {
        // Loading follows the states reply alone.
        viewModel.loadingState.value = replies.first.isLoading
        // The states reply is checked first, so when both replies failed, the states failure is
        // the one shown. A reply that is still loading is never treated as a failure.
        replies.toList().firstOrNull { !it.isLoading && it.status != Status.SUCCESS }?.let { viewModel.errorState.value = it }
    }
}

class ProfileConsumerAdapter<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) = action(value)
}

/** Only a pair of successful replies goes on. */
object ProfileDataFilter : Predicate<ProfileReplies> {
    /**
     * A pair with either reply still loading or failed is dropped.
     */
    override fun test(replies: ProfileReplies) = replies.toList().all { it.status == Status.SUCCESS }
}

/** The customer's stored details become the pending changes; the states and details go on together. */
class ProfileDataMapper(private val viewModel: ProfileDetailViewModel) : (ProfileReplies) -> ProfileData {
    override fun invoke(replies: ProfileReplies): ProfileData {
        val user = replies.second.data!!
        viewModel.tempUserDetail.apply {
            name = user.name
            phoneNumber = user.phoneNumber
            gender = user.gender.toString()
            address = user.address
            stateId = user.stateId
            cityId = user.cityId
            townshipId = user.townshipId
        }
        // Cities stay empty here; ProfileCityFlatMapper fills them.
        return ProfileData(replies.first.data?.stateList.orEmpty(), user)
    }
}

class ProfileFunctionAdapter(private val mapper: ProfileDataMapper) : Function<ProfileReplies, ProfileData> {
    override fun apply(replies: ProfileReplies) = mapper(replies)
}

/** Adds the cities of the customer's state. */
class ProfileCityFlatMapper(private val viewModel: ProfileDetailViewModel) : Function<ProfileData, ObservableSource<ProfileData>> {
    /**
     * Loading emissions are dropped so only the final cities reply produces a ProfileData. A
     * failed reply has no data and yields empty cities, so the profile still arrives. Example:
     * stateId 3 with a failed call gives ProfileData(states, user, emptyList()).
     */
    override fun apply(data: ProfileData): ObservableSource<ProfileData> = viewModel.citiesOfState(data.user.stateId)
        .filter { !it.isLoading }
        .map { data.copy(cities = it.data?.cityList.orEmpty()) }
}

class ProfileDataPreloadedAction(private val viewModel: ProfileDetailViewModel) : (ProfileData) -> Unit {
    override fun invoke(data: ProfileData) = viewModel.onDataPreloaded(data)
}
