package welratec.flion.base

import io.reactivex.disposables.Disposable

/** Callbacks a screen gives to the request observers. */
interface BaseView {
    fun showLoading()
    fun hideLoading()
    fun onUnknownError(message: String?)
    fun onResponseNull()
    fun onTimeout()
    fun onNetworkError()
    fun addToDisposable(disposable: Disposable)
}
