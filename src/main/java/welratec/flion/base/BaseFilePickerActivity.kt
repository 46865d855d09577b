/*
 * Lets a subclass ask the user for an image, taken by camera or picked from the gallery, or for a
 * document, and hands the result back as a local File through onSelectedFile. Dialog choices lead
 * to openImagePicker or openDocumentPicker, which store the requested base name in mFileName and
 * start an activity for result with one of three request codes. onActivityResult then dispatches
 * on that code. A camera photo is written straight into a file whose content URI was given to the
 * camera app, while gallery and document picks are copied from their content URI into the app's
 * external files directory. mFileName is shared state: it is set before each launch, names the
 * camera file, and is overwritten by the picked item's display name when copying.
 */
package welratec.flion.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import welratec.flion.R
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity

/**
 * Subclasses supply the binding inflater and implement onSelectedFile to receive each picked file.
 */
abstract class BaseFilePickerActivity<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB,
) : BaseActivity<VB>(inflate) {
    companion object {

        /**
         * Authority given to FileProvider.getUriForFile; it has to match a FileProvider declared
         * for the app or the URI cannot be built.
         */
        const val FILE_PROVIDER_NAME = "com.example.sampleapp.provider"

        /**
         * Subdirectory of getExternalFilesDir that holds both camera captures and copied picks.
         */
        const val ROOT_DIRECTORY_NAME = ".Sample App"

        const val MIME_TYPE_DOC = "application/msword"
        const val MIME_TYPE_DOCX =
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        const val MIME_TYPE_EXCEL = "application/vnd.ms-excel"
        const val MIME_TYPE_PDF = "application/pdf"

        const val MIME_TYPE_APPLICATION = "application/*"

        const val MIME_TYPE_JPEG = "image/jpeg"
        const val FILE_TYPE_JPEG_EXTENSION = ".jpeg"

        const val MIME_TYPE_PNG = "image/png"
        const val FILE_TYPE_PNG_EXTENSION = ".png"

        const val FILE_TYPE_PDF_EXTENSION = ".pdf"

        /**
         * onActivityResult tells the three launches apart by these codes.
         */
        const val REQUEST_CODE_CAMERA = 1000
        const val REQUEST_CODE_GALLERY_IMAGE = 1001
        const val REQUEST_CODE_DOCUMENT = 1002
    }

    /**
     * Assigned in getCameraCaptureImageUri just before the camera starts, and read back when
     * REQUEST_CODE_CAMERA returns OK.
     */
    private var mCameraImageCaptureFile: File? = null
    /**
     * Base name without extension; the caller's filename until a copied pick replaces it with the
     * picked item's display name.
     */
    private var mFileName = ""

    /**
     * Called once per successful pick; isDocument is true only for REQUEST_CODE_DOCUMENT results,
     * while camera and gallery results pass false.
     */
    abstract fun onSelectedFile(file: File, isDocument: Boolean)

    fun showImageAndDocumentPickerDialog(mimeType: String, filename: String) {
        val items = arrayOf<CharSequence>(getString(R.string.image), getString(R.string.document))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_document_or_image))
        // Not cancelable, so only the Cancel button or choosing an item closes the dialog.
        builder.setCancelable(false)
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialogInterface, _ -> dialogInterface?.dismiss() }
        // Index follows the items array order: 0 is image, 1 is document; mimeType is only used on
        // the document branch.
        builder.setItems(items) { _, i ->
            when (i) {
                0 -> showImagePickerDialog(filename)
                1 -> openDocumentPicker(mimeType, filename)
            }
        }
        builder.show()
    }

    fun showImagePickerDialog(filename: String) {
        val items = arrayOf<CharSequence>(getString(R.string.camera), getString(R.string.gallery))
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.select_image))
        builder.setCancelable(false)
        builder.setNegativeButton(
            getString(R.string.cancel)
        ) { dialogInterface, _ -> dialogInterface?.dismiss() }
        builder.setItems(items) { _, i ->
            when (i) {
                0 -> openImagePicker(filename, true)
                1 -> openImagePicker(filename, false)
            }
        }
        builder.show()
    }

    private fun openImagePicker(filename: String, isCaptureImage: Boolean) {
        // Stored before anything launches so getCameraCaptureImageUri can name the capture file
        // from it.
        mFileName = filename

        if (isCaptureImage) {
            // With permission already held, capture starts at once; otherwise an explanatory
            // dialog is shown and its callback starts the runtime request.
            if (isPermissionGranted(Manifest.permission.CAMERA)) {
                takeImageUsingCamera()
            } else {
                DialogUtil.showSingleButtonDialog(
                    this,
                    getString(R.string.camera_permission),
                    getString(R.string.camera_permission_take_image),
                    getString(R.string.enable),
                    true,
                    object : DialogUtil.AlertButtonDialogInterface {
                        override fun negativeButtonPressed() {
                            checkRuntimeCameraPermission()
                        }
                    }
                )
            }
        } else {
            val pickIntent = Intent(Intent.ACTION_PICK)
            pickIntent.type = MIME_TYPE_JPEG + "," + MIME_TYPE_PNG

            startActivityForResult(pickIntent, REQUEST_CODE_GALLERY_IMAGE)
        }
    }

    /**
     * mimeType filters what the system picker offers, for example MIME_TYPE_PDF or the broad
     * MIME_TYPE_APPLICATION.
     */
    private fun openDocumentPicker(mimeType: String, filename: String) {

        mFileName = filename

        val pickIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
        pickIntent.type = mimeType

        startActivityForResult(pickIntent, REQUEST_CODE_DOCUMENT)
    }

    @SuppressLint("CheckResult")
    private fun checkRuntimeCameraPermission() {
        // requestEachCombined emits one combined Permission. Granted goes to capture. Denied
        // without rationale, meaning "never ask again", shows the settings dialog. Denied with
        // rationale does nothing further.
        RxPermissions(this)
            .requestEachCombined(Manifest.permission.CAMERA)
            .subscribe(object : Observer<Permission> {
                override fun onSubscribe(d: Disposable) {}
                override fun onComplete() {}
                override fun onError(e: Throwable) {}
                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        takeImageUsingCamera()
                    } else {
                        // Denied permission with ask never again
                        if (!permission.shouldShowRequestPermissionRationale) {
                            DialogUtil.showMultipleButtonDialog(
                                this@BaseFilePickerActivity, getString(R.string.camera_permission),
                                getString(R.string.camera_permission_take_image),
                                getString(R.string.go_to_settings),
                                getString(R.string.cancel)
                            )
                        }
                    }
                }
            })
    }

    private fun takeImageUsingCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes the full image to this URI. Its result may carry no data Intent, so
        // onActivityResult handles REQUEST_CODE_CAMERA before its data null check.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraCaptureImageUri())
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }

    /**
     * Maps the resolver's reported type to an extension, e.g. image/jpeg gives ".jpeg". Doc, docx,
     * Excel or an unknown or null type give "", so those copies get no extension.
     */
    private fun getFileExtension(uri: Uri): String {
        val mimeType = contentResolver.getType(uri)

        return when (mimeType) {
            MIME_TYPE_JPEG -> FILE_TYPE_JPEG_EXTENSION
            MIME_TYPE_PNG -> FILE_TYPE_PNG_EXTENSION
            MIME_TYPE_PDF -> FILE_TYPE_PDF_EXTENSION
            else -> ""
        }
    }

    // Create a temporary file in external storage and return that file
    private fun createFileInExternalStorage(uri: Uri): File {
        // If the query returns null, mFileName keeps the name passed to the picker. Example:
        // display name "report.final.pdf" becomes "report.final", then the pdf type adds ".pdf"
        // back.
        val cursor = contentResolver.query(uri, null, null, null, null)

        cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            // Keep only the last path segment of the display name
            mFileName = File(it.getString(nameIndex)).name

            // Strip the extension, if the display name has one
            val subStringIndex = mFileName.lastIndexOf('.')
            // lastIndexOf removes only the final extension; a name without a dot is kept whole.
            if (subStringIndex != -1) {
                mFileName = mFileName.substring(0, subStringIndex)
            }
        }

        // Create new temporary file object using selected file's name
        val file = File(getExternalFilesDir(ROOT_DIRECTORY_NAME), mFileName + getFileExtension(uri))

        // Create InputStream of selected file
        val inputStream = contentResolver.openInputStream(uri)

        //Copy selected file to temporary file
        inputStream?.use { copyInputStreamToFile(file, it) }

        // When openInputStream gives null, the copy step is skipped and the File is still
        // returned.
        return file
    }

    // Copy InputStream to temporary file
    private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
        // 'use' closes the output stream automatically
        FileOutputStream(file).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }

    /**
     * With mFileName "avatar" this targets avatar.png under ROOT_DIRECTORY_NAME, so a later
     * capture with the same name replaces it. FileProvider turns the path into a content URI that
     * the camera app can write to.
     */
    private fun getCameraCaptureImageUri(): Uri {

        mCameraImageCaptureFile =
            File(getExternalFilesDir(ROOT_DIRECTORY_NAME), mFileName + FILE_TYPE_PNG_EXTENSION)

        val path =
            FileProvider.getUriForFile(
                this,
                FILE_PROVIDER_NAME,
                mCameraImageCaptureFile!!
            )


        return path
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results never reach onSelectedFile.
        if (resultCode == Activity.RESULT_OK) {
            // Photo is captured from camera
            if (requestCode == REQUEST_CODE_CAMERA) {
                val file = mCameraImageCaptureFile
                file?.let { onSelectedFile(it, false) }
            } else if (data != null) {
                val uri = data.data
                uri?.let {

                    // Request codes other than gallery and document are ignored here even when
                    // data is present.
                    when (requestCode) {
                        REQUEST_CODE_GALLERY_IMAGE -> onSelectedFile(
                            createFileInExternalStorage(it),
                            false
                        )
                        REQUEST_CODE_DOCUMENT -> onSelectedFile(
                            createFileInExternalStorage(it),
                            true
                        )
                    }
                }
            }
        }
    }
}
