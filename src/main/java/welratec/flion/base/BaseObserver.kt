/*
 * Routes RxJava API results to a BaseView: it registers each subscription for disposal and hides
 * loading on every response or error. It passes only successful responses to onSuccess and sends
 * failures to the view's error handlers.
 */
package welratec.flion.base

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import welratec.flion.remote.ApiResponse

abstract class BaseObserver<T : ApiResponse<*>>(private val baseView: BaseView) : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        baseView.addToDisposable(d)
    }

    override fun onNext(response: T) {
        baseView.hideLoading()
        response?.let {
            if (it.isSuccess) {
                onSuccess(it)
            } else {
                baseView.onUnknownError(it.message)
            }
        } ?: baseView.onResponseNull()
    }

    override fun onError(t: Throwable) {
        baseView.hideLoading()
        baseView.onUnknownError(t.message ?: t.toString())
    }

    override fun onComplete() {
    }

    abstract fun onSuccess(response: T)
}
