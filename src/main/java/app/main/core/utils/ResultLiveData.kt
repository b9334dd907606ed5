package app.main.core.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A result that an observer gets only if it is set after the observer came: a screen shown again
 * does not act on an old result (navigate on, show its message) a second time.
 */
class ResultLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = version
        super.observe(owner, Observer { if (version > since) observer.onChanged(it) })
    }
}
