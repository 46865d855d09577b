/*
 * Shows a searchable list of configuration records for the screen id held in the fragment
 * arguments, and opens an editor activity for a tapped row or for the add button. populateUI wires
 * up the adapter, the search listener and the click handlers, then chooses a title and a loader by
 * screen id: "0004" loads users, and three other ids share one overview request. Each loader sends
 * a JSON request on the io scheduler and handles the result on the main thread. There it copies a
 * screen-specific field into each item's name, so the adapter and its filter read a single field.
 * Editors are started with request code 1001, and a RESULT_OK for that code reloads the list the
 * same way.
 */
package welratec.flion.ui.fragments.configuration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import welratec.flion.R
import welratec.flion.adapter.ConfigurationOverviewAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.FragmentConfigurationBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.BaseRecyclerAdapter

class ConfigurationFragment() :
        BaseFragment<FragmentConfigurationBinding>(FragmentConfigurationBinding::inflate) {
    // kept in the arguments, so that Android can create the fragment again
    constructor(screenId: String) : this() { arguments = Bundle().apply { putString("screenId", screenId) } }
    /**
     * Falls back to an empty string when there are no arguments. Then no when branch below
     * matches, so the fragment sets no title, loads nothing and its clicks do nothing.
     */
    private val screenId: String get() = arguments?.getString("screenId") ?: ""

    /**
     * Created fresh in populateUI and null before that, which is why the callers use safe calls.
     */
    var adapter: ConfigurationOverviewAdapter? = null

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        adapter = ConfigurationOverviewAdapter()
        binding.rvConfiguration.adapter = adapter
        binding.searchView.setOnQueryTextListener(MySearchChangeListener())
        // Search matches only on item.name. That is why each loader copies the screen's own name
        // field into name before adding items.
        adapter?.setFilterConsumer(object : BaseRecyclerAdapter.FilterConsumer<ConfigurationItem> {
            override fun apply(item: ConfigurationItem): String = item.name
        })
        // Passes the tapped item as CONFIG_DATA along with the screen id, so the opened activity
        // works on that record. A screen id with no branch starts nothing.
        adapter?.setOnItemClick { position, data ->
            when (screenId) {
                "0004" -> startActivityForResult(
                        Intent(requireActivity(), UserActivity::class.java).putExtra(
                                Constants.CONFIG_DATA, data
                        ).putExtra(Constants.SCREEN_ID, screenId), 1001
                )
                "1106" -> startActivityForResult(
                        Intent(requireActivity(), CompanyActivity::class.java).putExtra(
                                Constants.CONFIG_DATA, data
                        ).putExtra(Constants.SCREEN_ID, screenId), 1001
                )
                "1110" -> startActivityForResult(
                        Intent(requireActivity(), BranchActivity::class.java).putExtra(
                                Constants.CONFIG_DATA, data
                        ).putExtra(Constants.SCREEN_ID, screenId), 1001
                )
                "1251" -> startActivityForResult(
                        Intent(requireActivity(), ResellerActivity::class.java).putExtra(
                                Constants.CONFIG_DATA, data
                        ).putExtra(Constants.SCREEN_ID, screenId), 1001
                )
            }
        }

        // Chooses the same activity as a row click but sends no CONFIG_DATA, so the opened
        // activity receives only the screen id.
        binding.fabAddConfig.setOnClickListener {
            when (screenId) {
                "0004" -> startActivityForResult(
                        Intent(
                                requireActivity(),
                                UserActivity::class.java
                        ).putExtra(Constants.SCREEN_ID, screenId), 1001
                )
                "1106" -> startActivityForResult(
                        Intent(
                                requireActivity(),
                                CompanyActivity::class.java
                        ).putExtra(Constants.SCREEN_ID, screenId), 1001
                )
                "1110" -> startActivityForResult(
                        Intent(requireActivity(), BranchActivity::class.java).putExtra(
                                Constants.SCREEN_ID,
                                screenId
                        ), 1001
                )
                "1251" -> startActivityForResult(
                        Intent(
                                requireActivity(),
                                ResellerActivity::class.java
                        ).putExtra(Constants.SCREEN_ID, screenId), 1001
                )
            }
        }

        // Only "0004" takes the separate getUsers path. The other three ids go through
        // getConfigurationOverview, which receives the same screenId.
        when (screenId) {
            "0004" -> {
                setTitle(requireActivity().getString(R.string.user))
                getUsers()
            }
            "1106" -> {
                setTitle(requireActivity().getString(R.string.company))
                getConfigurationOverview(screenId)
            }
            "1110" -> {
                setTitle(requireActivity().getString(R.string.branch))
                getConfigurationOverview(screenId)
            }
            "1251" -> {
                setTitle(requireActivity().getString(R.string.reseller))
                getConfigurationOverview(screenId)
            }
        }
    }

    /**
     * Other request codes and non-OK results are ignored. A successful return from an editor
     * fetches the current screen's list again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (screenId == "0004")
                getUsers()
            else getConfigurationOverview(screenId)
        }
    }

    /**
     * Builds the overview request from the user id, fixed project, country and state values, and
     * the screen id. When offline it opens the settings dialog instead.
     */
    private fun getConfigurationOverview(screenId: String) {
        if (isInternetAvailable()) {
            showLoading()
            try {
                val req = JsonObject()
                req.addProperty("user_id", helper.userId)
                req.addProperty("project_id", "26")
                req.addProperty("country_id", "0")
                req.addProperty("state_id", "0")
                req.addProperty("screen_id", screenId)

                // The network call runs on the io scheduler and results arrive on the main thread,
                // where the views and the adapter are touched.
                remote.getConfigOverview(req).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                            override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                                hideLoading()
                                // The empty label is hidden first and shown again only when a
                                // successful response holds no items. A response that is not a
                                // success leaves it hidden and adds nothing.
                                binding.tvNoDataAvailableConfig.visibility = View.GONE
                                if (response.isSuccess) {
                                    // The display name comes under a different field for each
                                    // screen. Copying it into name gives the list and the filter
                                    // one field to read.
                                    when (screenId) {
                                        "1251" -> {
                                            response.data.forEach { d ->
                                                d.name = d.resellerName
                                            }
                                        }
                                        "1110" -> {
                                            response.data.forEach { d ->
                                                d.name = d.branchName
                                            }
                                        }
                                        "1106" -> {
                                            response.data.forEach { d ->
                                                d.name = d.companyName
                                            }
                                        }
                                    }
                                    // Items go to the adapter after renaming. An empty list adds
                                    // nothing and turns the empty label back on below.
                                    adapter?.addAll(response.data)
                                    if (response.data.size == 0) {
                                        binding.tvNoDataAvailableConfig.visibility = View.VISIBLE
                                    }
                                }
                            }

                            // The base observer's error handling runs first, then the empty label
                            // is shown. No adapter call is made, so the list keeps what it already
                            // held.
                            override fun onError(t: Throwable) {
                                super.onError(t)
                                binding.tvNoDataAvailableConfig.visibility = View.VISIBLE
                            }

                        })
            } catch (e: Exception) {
                // Only failures while building the request or subscribing reach this catch. Errors
                // from the request itself go to the observer.
                hideLoading()
                e.printStackTrace()
            }
        } else {
            openSettingDialog()
        }
    }

    /**
     * Loads users with company, branch and user group all set to "0" and the same fixed project
     * value. When offline it does nothing.
     */
    private fun getUsers() {
        if (isInternetAvailable()) {
            showLoading()
            try {
                val req = JsonObject()
                req.addProperty("user_id", helper.userId)
                req.addProperty("project_id", "26")
                req.addProperty("company_id", "0")
                req.addProperty("branch_id", "0")
                req.addProperty("usergroup_id", "0")

                // The request is subscribed on the io scheduler, and the response is delivered on
                // the main thread.
                remote.getUsers(req).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(this) {
                            override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
                                hideLoading()
                                // The empty label starts visible and is hidden only when a
                                // successful response carries at least one user.
                                binding.tvNoDataAvailableConfig.visibility = View.VISIBLE
                                try {
                                    if (response.isSuccess) {
                                        // User rows take their display and filter name from
                                        // vtsUserName.
                                        response.data.forEach { d ->
                                            d.name = d.vtsUserName
                                        }

                                        if (response.data.isNotEmpty())
                                            binding.tvNoDataAvailableConfig.visibility = View.GONE
                                        adapter?.addAll(response.data)

                                    } else
                                        makeToast(getString(R.string.oops_something_wrong_server))
                                } catch (e: Exception) {
                                    // Any exception while handling the response shows a short
                                    // toast, and the list is left as it was.
                                    makeToast("error")
                                    e.printStackTrace()
                                }
                            }
                        })
            } catch (e: Exception) {
                hideLoading()
                e.printStackTrace()
            }
        }
    }


    /**
     * Connects the SearchView to the adapter's filter. Every text change filters the list again,
     * while submitting only hides the keyboard.
     */
    private inner class MySearchChangeListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            Utility.hideKeyboard(requireActivity(), binding.searchView)
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // Filters again on every keystroke against item.name. It expects populateUI to have
            // already created the adapter.
            adapter?.filter!!.filter(query)
            return true
        }
    }
}
