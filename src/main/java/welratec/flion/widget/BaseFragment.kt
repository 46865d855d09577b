/*
 * Base class for fragments that inflate a view binding with the supplied function, keep it from
 * onCreateView to onDestroyView, and then hand the view to the subclass's populateUI. The network
 * service, database and session helper are fetched from the host activity each time they are read,
 * so they need an attached fragment. Toasts, loading indicators and null-response and
 * network-error handling are passed to the host only when it is a BaseActivity. With any other
 * host they do nothing.
 */
package welratec.flion.widget

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.Disposable

import java.util.Calendar

import welratec.flion.R
import welratec.flion.base.BaseView
import welratec.flion.extra.DateUtility
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.remote.MyDebugRetrofit
import welratec.flion.remote.MyRetrofit
import welratec.flion.remote.VtsService
import welratec.flion.roomdatabase.AppDatabase

abstract class BaseFragment<VB : ViewBinding>(val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Fragment(), BaseView {
    private var _binding: VB? = null
    private var utilty: Utility? = null
    public var calFrom: Calendar = DateUtility.fromDate
    public var calTo: Calendar = DateUtility.toDate
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    val binding get() = _binding!!

    fun getUtilty(): Utility? {
        return utilty
    }

    fun setUtilty(utilty: Utility?) {
        this.utilty = utilty
    }

    val remote: VtsService
        get() = MyRetrofit.getInstance(requireActivity(), helper.userId, helper.selectedProjectId).create(VtsService::class.java)

    val appDatabase: AppDatabase
        get() = AppDatabase.getDatabase(requireActivity())

    fun getRemoteDebug(): VtsService {
        return MyDebugRetrofit.getInstance(requireActivity()).create(VtsService::class.java)
    }

    fun isInternetAvailable(): Boolean {
        return InternetHelper.isNetworkAvailable(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new Utility is made every time the view is recreated.
        utilty = Utility(requireActivity())
        // Passing false keeps the view detached; the fragment manager adds the returned root to
        // the container itself.
        _binding = inflate.invoke(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view tree while
        // it stays on the back stack.
        _binding = null
    }

    protected abstract fun populateUI(rootView: View, savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so subclasses can use binding inside populateUI.
        populateUI(view, savedInstanceState)
    }

    fun setTitle(title: String) {
        if (requireActivity() is BaseActivity<*>) {
            val actionBar =
                (requireActivity() as BaseActivity<*>).supportActionBar
            if (actionBar != null) {
                actionBar.title = title
                // The subtitle is cleared so a subtitle set by an earlier screen does not remain
                // beside the new title.
                actionBar.subtitle = null
            }
        }
    }

    fun setTitle(title: String, subtitle: String?) {
        if (requireActivity() is BaseActivity<*>) {
            val actionBar =
                (requireActivity() as BaseActivity<*>).supportActionBar
            if (actionBar != null) {
                actionBar.title = title
                actionBar.subtitle = subtitle
            }
        }
    }

    fun openSettingDialog() {
        InternetHelper.openInternetDialog(requireActivity())
    }

    val helper: SessionHelper
        get() = SessionHelper.getInstance(requireContext())


    /**
     * Unlike getUtilty, this never returns null. It creates the Utility when called before
     * onCreateView.
     */
    fun getUtility(): Utility {
        if (utilty == null)
            utilty = Utility(requireActivity())
        return utilty as Utility
    }

    fun makeSnake(view: View, message: String) {
        Snackbar.make(
            view,
            message, Snackbar.LENGTH_SHORT
        ).show()
    }

    fun openNewActivity(activity: Class<*>) {
        startActivity(Intent(requireActivity(), activity))
    }

    fun serverErrorToast() {
        makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
    }

    fun makeToast(message: String?) {
        if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).makeToast(message)
        }
    }

    override fun showLoading() {
        if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).showLoading()
        }
    }

    override fun hideLoading() {
        if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).hideLoading()
        }
    }

    override fun onUnknownError(message: String?) {
        // The message argument is ignored; the user always sees the generic server-error string.
        hideLoading()
        makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
    }

    open override fun onResponseNull() {
        if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).onResponseNull()
        }
    }

    open override fun onTimeout() {
        makeToast("Time Out")
    }

    override fun onNetworkError() {
        if (requireActivity() is BaseActivity<*>) {
            (requireActivity() as BaseActivity<*>).onNetworkError()
        }
    }

    override fun addToDisposable(disposable: Disposable) {

    }
}
