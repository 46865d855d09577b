/*
 * Lists announcements for the current user, project and structure level, and marks an announcement
 * read when it is tapped. The list is fetched when the screen is created and again on each
 * pull-to-refresh, sorted newest first, and handed to the adapter. Tapping a row sends a read
 * request, and only a successful reply updates that row. The adapter is created in init before the
 * first fetch because both response callbacks use it.
 */
package welratec.flion.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.AnnouncementAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.ActivityAnnouncementsBinding
import welratec.flion.models.AnnouncementItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity

class AnnouncementsActivity :
    BaseActivity<ActivityAnnouncementsBinding>(ActivityAnnouncementsBinding::inflate),
    AnnouncementAdapter.OnAnnouncementItemListener {

    /**
     * Assigned in init before any request starts, so the callbacks can use it.
     */
    private lateinit var adapter: AnnouncementAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        setTitle(getString(R.string.announcement))
        adapter = AnnouncementAdapter(this, this)
        binding.rvAnnouncement.layoutManager = LinearLayoutManager(this)
        binding.rvAnnouncement.adapter = adapter
        // The loading indicator is shown only for the first load; pull-to-refresh does not call
        // it.
        showLoading()
        getData()
        binding.swipeRefresh.setOnRefreshListener {
            getData()
            // subscribe returns at once, so the refresh spinner is cleared as soon as the request
            // starts, not when data arrives.
            binding.swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Sends the request on the io scheduler and handles the reply on the main thread. Without a
     * connection it opens the settings dialog and sends nothing.
     */
    private fun getData() {
        if (isInternetAvailable()) {

            remote.getAnnouncement(
                BaseParameter.getJsonProperty(
                    "user_id" to helper.userId,
                    "user_structure_level" to helper.userLevel,
                    "project_id" to helper.selectedProjectId
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<ArrayList<AnnouncementItem>>>(this@AnnouncementsActivity) {
                    override fun onSuccess(response: ApiResponse<ArrayList<AnnouncementItem>>) {
                        // newest announcements first
                        response.data?.sortWith { item, item1 ->
                            when {
                                // Larger millis sorts earlier, so millis 100, 300, 200 become 300,
                                // 200, 100. Items with equal millis keep their relative order.
                                item1.millis < item.millis -> -1
                                item1.millis == item.millis -> 0
                                else -> 1
                            }
                        }
                        // Null data leaves the adapter untouched.
                        response.data?.let { adapter.addData(it) }
                    }
                })


        } else {
            openSettingDialog()
        }
    }

    /**
     * The row is refreshed by the position captured at click time. This path does not check the
     * connection first.
     */
    override fun onAnnouncementClick(position: Int, item: AnnouncementItem) {
        remote.getAnnouncementRead(
            BaseParameter.getJsonProperty(
                "announcement_id" to item.announcementId,
                "user_id" to helper.userId,
                "user_structure_level" to helper.userLevel,
                "project_id" to helper.selectedProjectId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<Any>>(this@AnnouncementsActivity) {
                override fun onSuccess(response: ApiResponse<Any>) {
                    item.read = true
                    adapter.notifyItemChanged(position)
                }
            })

    }
}
