package welratec.flion.base

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.VTSApplication
import welratec.flion.remote.MyRetrofit
import welratec.flion.remote.VtsService

/** ViewModel with the session and the server service, reached through the application. */
abstract class BaseViewModel : ViewModel() {
    val preference: SessionHelper
        get() = SessionHelper.getInstance(VTSApplication.instance)

    /** Built on each access with the current user and project, like BaseActivity.remote. */
    val remote: VtsService
        get() = MyRetrofit.getInstance(VTSApplication.instance, preference.userId, preference.selectedProjectId)
            .create(VtsService::class.java)

    fun getJsonProperty(vararg pairs: Pair<String, Any?>): JsonObject = BaseParameter.getJsonProperty(*pairs)
}
