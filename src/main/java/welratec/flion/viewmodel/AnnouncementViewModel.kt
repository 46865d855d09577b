/*
 * Saves and lists announcements through a remote service and reports each outcome through LiveData
 * that the UI observes. Each public method launches a coroutine in viewModelScope, calls one
 * remote endpoint, and sets Result.Success or Result.Error on its own LiveData. Saving and listing
 * both send the same JSON payload, built from a SaveAnnouncementItem and wrapped as a text request
 * body. Saving may first compress an attached file on the IO dispatcher and add it as a multipart
 * part.
 */
package welratec.flion.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import welratec.flion.base.BaseViewModel
import welratec.flion.base.Result
import welratec.flion.extra.Constants
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AnnouncementForItem
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.SaveAnnouncementItem

class AnnouncementViewModel : BaseViewModel() {
    /**
     * After a save, holds the server's message on success, or the error that stopped the save.
     */
    var mAnnouncementData = MutableLiveData<Result<String>>()
    var mGetAnnouncement = MutableLiveData<Result<ArrayList<AnnouncementOverViewItem>>>()
    /**
     * The two lists below are fetched with only the stored user level as the request payload.
     */
    var mGetAnnouncementForData = MutableLiveData<Result<ArrayList<AnnouncementForItem>>>()
    var mGetAnnouncementNewData = MutableLiveData<Result<ArrayList<AddAnnouncementItemNew>>>()

    fun saveAnnouncement(context: Context, item: SaveAnnouncementItem) {
        viewModelScope.launch {
            try {
                var filePart: MultipartBody.Part? = null
                // An empty path means there is no attachment, so filePart stays null and the save
                // is sent without a file part.
                if (!item.fileAbsolutePath.equals("")) {
                    val compressedImageFile = File(item.fileAbsolutePath)
                    // Compress the attachment off the main thread before uploading it
                    val videoFile =
                        withContext(Dispatchers.IO) {
                            // Compression runs on the IO dispatcher so it does not block the main
                            // thread. If it throws, the outer catch turns the failure into
                            // Result.Error.
                            Compressor.compress(context, compressedImageFile)
                        }
                    videoFile?.let { file ->
                        val requestFile = file.asRequestBody(Constants.IMAGE_CONTENT_TYPE.toMediaTypeOrNull())
                        // The part is named "data" and keeps the original file's name, but its
                        // body is the compressed file.
                        filePart = MultipartBody.Part.createFormData("data", compressedImageFile.name, requestFile)
                    }
                }
                // The JSON is serialized and trimmed, then sent as a text body next to the
                // optional file part.
                val response = remote
                    .saveAnnouncement(getRequestBody(getJsonData(item).toString().trim()), filePart)
                if (response.isSuccess()) {
                    // Setting value directly is allowed here because viewModelScope runs on the
                    // main dispatcher, and withContext returns there after compression.
                    mAnnouncementData.value =
                        Result.Success(response.message.toString())
                } else {
                    mAnnouncementData.value =
                        Result.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                // Any exception, such as a network or parsing failure, reaches the observer as
                // Result.Error instead of crashing the coroutine.
                e.printStackTrace()
                mAnnouncementData.value =
                    Result.Error(e)
            }
        }
    }

    fun getAnnouncement(item: SaveAnnouncementItem) {
        viewModelScope.launch {
            try {
                val response = remote
                    .getAnnouncementList(getRequestBody(getJsonData(item).toString().trim()))
                if (response.isSuccess()) {
                    // When the call succeeds but data is null, no value is set, so observers
                    // receive no update for this request.
                    response.data?.let {
                        mGetAnnouncement.value =
                            Result.Success(it)
                    }
                } else {
                    mGetAnnouncement.value =
                        Result.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mGetAnnouncement.value =
                    Result.Error(e)
                Log.e("TAG", "getAnnouncement: err" + e.message);
            }
        }
    }

    fun getAnnouncementFor() {
        viewModelScope.launch {
            try {
                val response = remote.getAnnouncementFor(getJsonProperty(
                    "user_level_id" to preference.userLevel
                ))
                if (response.isSuccess()) {
                    response.data?.let {
                        mGetAnnouncementForData.value =
                            Result.Success(it)
                    }
                } else {
                    mGetAnnouncementForData.value =
                        Result.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mGetAnnouncementForData.value =
                    Result.Error(e)
            }
        }
    }
    fun getAnnouncementDropDownData() {
        // Logs the user level on every call, before the request starts.
        Log.e("TAG", "getAddAnnouncement: level" + preference.userLevel);

        viewModelScope.launch {
            try {
                val response = remote.getAnnouncementDropdownData(getJsonProperty(
                    "user_level_id" to preference.userLevel
                ))
                if (response.isSuccess()) {
                    response.data?.let {
                        mGetAnnouncementNewData.value =
                            Result.Success(it)
                    }
                } else {
                    mGetAnnouncementNewData.value =
                        Result.Error(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mGetAnnouncementNewData.value =
                    Result.Error(e)
            }
        }
    }

    private fun getRequestBody(value: String): RequestBody =
        value.toRequestBody(Constants.TEXT_CONTENT_TYPE.toMediaTypeOrNull())

    /**
     * Builds the payload shared by the save and list calls. Receivers go into a JsonArray in their
     * original order, so two receiverData entries become two objects, each holding "receiver" and
     * "ids". An empty receiverData list gives an empty receiver_data array.
     */
    private fun getJsonData(item: SaveAnnouncementItem): JsonObject {
        val receiverArray = JsonArray()
        item.receiverData.forEach {
            val receiverObject = getJsonProperty(
                "receiver" to it.receiver,
                "ids" to it.ids
            )
            receiverArray.add(receiverObject)
        }
        // Maps each item field to the key the server expects, with receiver_data nested as the
        // array built above.
        return getJsonProperty(
            "mode" to item.mode,
            "sender_user_structure_level" to item.userLevelId,
            "priority" to item.priority,
            "announcement_via" to item.announcementVia,
            "message" to item.message,
            "schedule" to item.schedule,
            "days" to item.days,
            "start_date" to item.startDate,
            "end_date" to item.endDate,
            "announcement_id" to item.announcementId,
            "receiver_data" to receiverArray
        )
    }

}
