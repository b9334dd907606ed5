package app.main.core.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.core.platform.domain.usecases.firebase.FirebaseTokenSource
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.PhoneVerification
import com.mm.myplatfo.data.dataobject.models.User
import com.mm.myplatfo.data.dataobject.requests.LoginRequest
import com.mm.myplatfo.data.dataobject.requests.LoginWithFacebookRequest
import com.mm.myplatfo.data.dataobject.requests.RegisterRequest
import com.mm.myplatfo.data.dataobject.requests.VerifyPhoneNumberRequest
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.data.network.APIService

/**
 * The one view model of the sign-in flow, shared by AuthenticationActivity and its fragments.
 */
class AuthViewModel(private val apiService: APIService) : RxViewModel() {

    @JvmField val firebaseToken = MutableLiveData<DataWrapper<String>>()

    /** The token observers listen to the LiveData the token is posted to. */
    @JvmField val firebaseTokenState: LiveData<DataWrapper<String>> = firebaseToken

    /** The token's source, which the activity's load reads from. */
    @JvmField val loadFirebaseTokenUseCase = FirebaseTokenSource

    /** The login/sign-up result; the fragments clear it with null. */
    val authState = MutableLiveData<DataWrapper<User>?>()

    /** The activity watches the same result as the fragments. */
    @JvmField val authenticationState: LiveData<DataWrapper<User>?> = authState

    fun login(phone: String, password: String) {
        val request = LoginRequest(phone, password, deviceToken)
        addDisposable(apiService.getLoginApi(request).asDataWrapper().subscribe { authState.value = it })
    }

    /** The Facebook account of the last Facebook login; an ERROR means the server does not know it. */
    val facebookUser = MutableLiveData<DataWrapper<FacebookUser>>()

    /** The forgotten-password start: the server's check of the phone number. */
    val phoneVerification = MutableLiveData<DataWrapper<PhoneVerification>?>()

    private val deviceToken get() = firebaseToken.value?.data.orEmpty()

    fun loginWithFacebook(user: FacebookUser) {
        facebookUser.value = DataWrapper(true, user, null)
        val request = LoginWithFacebookRequest(user.id, deviceToken)
        addDisposable(apiService.loginWithFacebook(request).asDataWrapper().subscribe {
            if (it.status == Status.SUCCESS) authState.value = it
            else if (!it.isLoading) facebookUser.value = DataWrapper(false, user, it.status, it.logMessage)
        })
    }

    fun register(request: RegisterRequest) {
        request.deviceToken = deviceToken
        addDisposable(apiService.getRegisterApi(null, request).asDataWrapper().subscribe { authState.value = it })
    }

    fun verifyPhoneNumber(phone: String) {
        val request = VerifyPhoneNumberRequest(phone)
        addDisposable(apiService.verifyPhoneNumber(request).asDataWrapper().subscribe { phoneVerification.value = it })
    }
}
