package app.core.platform.domain.viewmodels

import app.main.core.utils.PostValueConsumer
import com.mm.myplatfo.data.dataobject.responses.base.DataWrapper

/** Hands each token value to the setter. */
class FirebaseTokenConsumer(setter: FirebaseTokenSetter) : PostValueConsumer<DataWrapper<String>>(setter)
