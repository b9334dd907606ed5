package app.main.core.domain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.client.core.domain.viewmodel.RxViewModel
import app.client.main.BuildConfig
import app.core.platform.domain.usecases.firebase.FirebaseTokenSource
import app.main.core.utils.ResultLiveData
import app.main.core.utils.asDataWrapper
import com.mm.myplatfo.data.dataobject.models.OtpVerificationVo
import com.mm.myplatfo.data.dataobject.models.PhoneVerification
import com.mm.myplatfo.data.dataobject.models.ResetPasswordVo
import com.mm.myplatfo.data.dataobject.models.User
import com.mm.myplatfo.data.dataobject.requests.LoginRequest
import com.mm.myplatfo.data.dataobject.requests.LoginWithFacebookRequest
import com.mm.myplatfo.data.dataobject.requests.OtpVerificationRequest
import com.mm.myplatfo.data.dataobject.requests.RegisterRequest
import com.mm.myplatfo.data.dataobject.requests.ResetPasswordRequest
import com.mm.myplatfo.data.dataobject.requests.VerifyPhoneNumberRequest
import com.mm.myplatfo.data.dataobject.responses.base.BaseDataResponse
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper
import com.mm.myplatfo.data.dataobject.responses.base.Status
import com.mm.myplatfo.data.dataobject.tempVO.TempOtpVerification
import com.mm.myplatfo.data.dataobject.tempVO.TempResetPassword
import com.mm.myplatfo.data.dataobject.tempVO.TempUser
import com.mm.myplatfo.data.network.APIService
import io.reactivex.Single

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

    fun login(phone: String, password: String) = post(apiService.getLoginApi(LoginRequest(phone, password, deviceToken)), authState)

    /** The Facebook account of the last Facebook login; an ERROR means the server does not know it. */
    val facebookUser = MutableLiveData<DataWrapper<FacebookUser>>()

    /** The forgotten-password start: the server's check of the phone number, which sends an OTP. */
    val phoneVerification = ResultLiveData<DataWrapper<PhoneVerification>>()

    /** The phone an OTP was sent to, and the OTP entered for it (used by the next call only). */
    val otpVerificationTempData = TempOtpVerification()

    /** The sign-up data the server checked; the OTP screen signs up with it. */
    var registerTempData = TempUser()
    private var registerRequest: RegisterRequest? = null

    /** The server's check of the sign-up data, which sends an OTP. */
    val registerState = ResultLiveData<DataWrapper<User>>()

    /** The OTP screen's result: a verified reset OTP, or a failed OTP sign-up or login. */
    val otpVerificationLiveData = ResultLiveData<DataWrapper<OtpVerificationVo>>()
    val retryOtpLiveData = ResultLiveData<DataWrapper<Any>>()

    /** The phone whose password is reset, and the new password. */
    val tempData = TempResetPassword()
    val resetPasswordLiveData = ResultLiveData<DataWrapper<ResetPasswordVo>>()

    private val deviceToken get() = firebaseToken.value?.data.orEmpty()

    fun loginWithFacebook(user: FacebookUser) {
        facebookUser.value = DataWrapper(true, user, null)
        val request = LoginWithFacebookRequest(user.id, deviceToken)
        addDisposable(apiService.loginWithFacebook(request).asDataWrapper().subscribe {
            if (it.status == Status.SUCCESS) authState.value = it
            else if (!it.isLoading) facebookUser.value = DataWrapper(false, user, it.status, it.logMessage)
        })
    }

    /**
     * With an OTP entered this signs up with it. Without one, a form sign-up (type 1) is first
     * checked by the server, which sends the OTP, when the build requires one.
     */
    fun register(request: RegisterRequest) {
        request.deviceToken = deviceToken
        val otp = takeOtp()
        if (otp != null) {
            signInWithOtp(apiService.getRegisterApi(otp, request))
        } else if (request.signUpType == 1 && BuildConfig.IS_OTP_REQUIRED) {
            registerRequest = request
            registerTempData = TempUser(name = request.name, phoneNumber = request.phoneNumber, password = request.password,
                confirmPassword = request.confirmPassword, genderStatus = request.genderStatus)
            otpVerificationTempData.phoneNumber = request.phoneNumber
            post(apiService.validateRegister(request), registerState)
        } else {
            post(apiService.getRegisterApi(null, request), authState)
        }
    }

    fun verifyPhoneNumber(phone: String) {
        otpVerificationTempData.phoneNumber = phone
        tempData.phoneNumber = phone
        post(apiService.verifyPhoneNumber(VerifyPhoneNumberRequest(phone)), phoneVerification)
    }

    fun verifyOtp() {
        val request = OtpVerificationRequest(otpVerificationTempData.phoneNumber.orEmpty(), takeOtp().orEmpty())
        post(apiService.verifyOtp(request), otpVerificationLiveData)
    }

    fun loginWithOtp() =
        signInWithOtp(apiService.loginWithOtp(takeOtp(), LoginRequest(otpVerificationTempData.phoneNumber, null, deviceToken)))

    /** A new OTP: the sign-up data checked again for the phone being registered, else the phone checked. */
    fun retryOtp(phone: String) {
        val request = registerRequest
        if (request != null && request.phoneNumber == phone) post(apiService.validateRegister(request), retryOtpLiveData)
        else post(apiService.verifyPhoneNumber(VerifyPhoneNumberRequest(phone)), retryOtpLiveData)
    }

    fun resetPassword() {
        val request = ResetPasswordRequest(tempData.phoneNumber, tempData.password, tempData.confirmPassword)
        post(apiService.resetPassword(request), resetPasswordLiveData)
    }

    private fun takeOtp() = otpVerificationTempData.otp.also { otpVerificationTempData.otp = null }

    /** A logged-in user goes to authState; the OTP screen shows the rest. */
    private fun signInWithOtp(call: Single<BaseDataResponse<User>>) = addDisposable(call.asDataWrapper().subscribe {
        if (it.status == Status.SUCCESS) authState.value = it
        else otpVerificationLiveData.setValue(DataWrapper(it.isLoading, null, it.status, it.logMessage, it.errorList))
    })

    private fun <T> post(call: Single<BaseDataResponse<T>>, result: MutableLiveData<in DataWrapper<T>>) =
        addDisposable(call.asDataWrapper().subscribe { result.value = it })
}
