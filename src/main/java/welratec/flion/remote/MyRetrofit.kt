package welratec.flion.remote

import android.content.Context
import androidx.core.content.ContextCompat
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import welratec.flion.BuildConfig
import java.util.concurrent.TimeUnit

/**
 * The app's one Retrofit for the tracking server. Set [retrofit] to null to have the next [getInstance] build it
 * again from the session's "baseUrl" (when set) or else [BASE_URL]. Every request carries the latest user and
 * project ids as the headers user_id and project_id.
 */
object MyRetrofit {
    /** The cached client; callers set it to null after changing the server or the project. */
    @JvmField
    var retrofit: Retrofit? = null

    /** The server used while the session has no "baseUrl" (set from the activation answer). */
    @JvmField
    var BASE_URL: String = BuildConfig.SERVER_URL_ARRAY[0]

    @Volatile
    private var userId: String? = null

    @Volatile
    private var projectId: String? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context, userId: String?, projectId: String?): Retrofit {
        this.userId = userId
        this.projectId = projectId
        retrofit?.let { return it }
        // SessionHelper's getter answers a placeholder when the key is unset, so the pref is read directly.
        val saved = context.getSharedPreferences("smStartGpsVTS", Context.MODE_PRIVATE).getString("baseUrl", null)
        val url = if (saved.isNullOrBlank()) BASE_URL else saved
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                this.userId?.let { request.header("user_id", it) }
                this.projectId?.let { request.header("project_id", it) }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(client)
            // Call.enqueue answers on the main thread, as Retrofit does on a device
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }
}
