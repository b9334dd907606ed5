package app.core.platform.domain.viewmodels

import androidx.lifecycle.MutableLiveData
import app.main.core.utils.PostValue
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper

/** `firebaseToken::postValue`. */
class FirebaseTokenSetter(liveData: MutableLiveData<DataWrapper<String>>) : PostValue<DataWrapper<String>>(liveData)
