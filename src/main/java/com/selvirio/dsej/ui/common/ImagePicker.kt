/*
 * Lets the user pick a photo from the camera or the gallery and keeps the chosen file for later
 * retrieval. picker shows a two-item dialog leading to gotoCamera or gotoAlbum; both start
 * activities for result, so the host activity must forward its onActivityResult and
 * onRequestPermissionsResult calls here. onActivityResult records the file in imageFile, and get
 * hands it out only if it exists as a regular file. cameraFile remembers the last capture target
 * so clearUp can delete it in the background.
 */
package com.selvirio.dsej.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider

import com.selvirio.dsej.util.ImageFilePath
import com.selvirio.dsej.util.showToast

import java.io.File

import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync

class ImagePicker(private val activity: Activity) {
    private var imageFile: File? = null
    private var cameraFile: File? = null
    private val needPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun picker() {
        activity.alert {
            title = "请选择操作"
            items(listOf("拍照", "相册")) { _, i ->
                when (i) {
                    0 -> gotoCamera()
                    1 -> gotoAlbum()
                }
            }
        }.show()
    }

    internal fun gotoCamera() {
        try {
            // Deletes the previous capture before a new target file is made.
            clearUp()
            imageFile = File(activity.externalCacheDir, "img-${SystemClock.uptimeMillis()}")
            cameraFile = imageFile
            // The camera app writes the photo to this uri, so imageFile already names the result
            // before the activity returns.
            val uri = FileProvider.getUriForFile(activity, "com.selvirio.dsej.fileProvider", imageFile!!)
            val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            i.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            activity.startActivityForResult(i, REQUEST_CAMERA)
        } catch (t: Throwable) {
            showToast(activity, "无法打开相机")
            // Clearing imageFile makes get return null; cameraFile keeps the path so clearUp can
            // still delete it.
            imageFile = null
        }
    }

    internal fun gotoAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, needPermission) != PackageManager.PERMISSION_GRANTED) {
                val permissions = arrayOf(needPermission)
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS)
                // The gallery is opened later, when onRequestPermissionsResult calls gotoAlbum
                // again after the grant.
                return
            }
        }

        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/jpeg"
            activity.startActivityForResult(intent, REQUEST_ALBUM)
        } catch (t: Throwable) {
            showToast(activity, "无法打开相册")
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // An empty grant array, as on a cancelled request, counts as denied.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                gotoAlbum()
            } else {
                showToast(activity, "无法打开相册，请打开存储权限后重试。")
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ALBUM -> {
                    // If the path cannot be resolved, no image is picked.
                    val path = if (data != null) ImageFilePath.getPath(activity, data.data) else null
                    imageFile = path?.let { File(it) }
                    // true tells the caller the result was handled; other request codes fall
                    // through to false.
                    return true
                }
                REQUEST_CAMERA -> {
                    // Nothing to record, since gotoCamera already pointed imageFile at the output
                    // file.
                    return true
                }
            }
        } else {
            // Any non-OK result drops the pending file, whatever the request code.
            imageFile = null
        }


        return false
    }

    fun get(): File? {
        return imageFile?.let {
            // The camera may return without writing the file, so existence is checked at retrieval
            // time.
            if (it.exists() && it.isFile) it else null
        }
    }

    fun clearUp() {
        cameraFile?.apply {
            // Deletion runs off the calling thread; cameraFile itself is not reset.
            doAsync { delete() }
        }
    }

    companion object {
        private const val REQUEST_ALBUM = 101
        private const val REQUEST_CAMERA = 102
        private const val REQUEST_PERMISSIONS = 100
    }
}
