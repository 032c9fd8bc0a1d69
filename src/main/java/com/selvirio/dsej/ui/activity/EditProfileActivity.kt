/*
 * Lets the signed-in user change their display name and avatar. onCreate fills the form from the
 * current user in Injection.appModule and sends avatar taps to ImagePicker. Permission and
 * activity results go back to the picker, and the picked file is previewed in the avatar view.
 * update() disables the form, then on a background thread saves the name, re-encodes and uploads
 * the image, attaches the upload to the user and fetches the user again. Back on the UI thread it
 * either stores the fresh user and closes, or re-enables the form.
 */
package com.selvirio.dsej.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.binding.bindAvatar
import com.selvirio.dsej.binding.loadAvatar
import com.selvirio.dsej.ui.common.ImagePicker
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.User
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.activityUiThread
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.progressDialog

class EditProfileActivity:AppCompatActivity(){

    companion object {

        /**
         * Decodes the file as a bitmap, centre-cropped to 300x300. submit returns a future whose
         * get() blocks until decoding ends, so it is called only from the background block in
         * update.
         */
        fun Context.loadAvatar(file:File): FutureTarget<Bitmap> {

            return Glide.with(this)
                        .asBitmap()
                        .load(file)
                        .apply(RequestOptions().centerCrop())
                        .submit(300, 300)

        }

    }

    private lateinit var imagePicker:ImagePicker

    private lateinit var user:User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)

        imagePicker= ImagePicker(this)

        // The non-null assertion means this screen needs a current user; opening it without one
        // throws.
        user=Injection.appModule.currentUser.value!!

        findViewById<ImageView>(R.id.avatar).bindAvatar(user.avatar)

        findViewById<EditText>(R.id.name).setText(user.name)
        
        findViewById<FrameLayout>(R.id.avatarLayout).setOnClickListener {
            imagePicker.picker()
        }

        findViewById<Button>(R.id.okButton).setOnClickListener {
            update()
        }
    }


    private fun update(){
        val newName=findViewById<EditText>(R.id.name).text.toString()
        val imageFile=imagePicker.get()

        // Nothing was picked and the name is unchanged, so success is reported and the screen
        // closes without any network call.
        if(imageFile==null&&user.name==newName){
            showToast("修改成功")
            finish()
            return
        }

        // These stay disabled while the request runs, so nothing can be edited or submitted twice;
        // only the failure branch turns them back on.
        findViewById<EditText>(R.id.name).isEnabled=false
        findViewById<FrameLayout>(R.id.avatarLayout).isEnabled=false
        findViewById<Button>(R.id.okButton).isEnabled=false

        val context=applicationContext
        // The token is also asserted non-null, like the user.
        val token=Injection.appModule.currentToken.value!!

        var progressDialog:ProgressDialog?=null

        // The non-cancelable progress dialog appears only when an image upload is involved; a
        // name-only change runs without one and leaves progressDialog null.
        if (imageFile!=null){
            progressDialog=progressDialog(title = "正在提交...") {
                isIndeterminate = true
                setCancelable(false)
            }
            progressDialog.show()
        }

        // Read on the main thread into a local, then used as the folder for the temporary JPEG.
        val externalCacheDir=externalCacheDir
        doAsync {
            // Either flag being true triggers the user-info fetch; updatedUser stays null unless
            // that fetch returns data.
            var userUpdated = false
            var avatarUpdated = false
            var updatedUser: User? = null
            var tmpFile: File? = null
            try {
                val userApi = Injection.apiProvider.userApi

                if (user.name != newName) {
                    // A synchronous call, since this runs off the main thread; the bio is sent
                    // back unchanged.
                    val userUpdateResponse = userApi.updateProfile(newName, user.bio, token).execute()

                    if (userUpdateResponse.isSuccessful) {
                        val body = userUpdateResponse.body()
                        userUpdated = body!=null&&body.success
                    }
                }

                if(imageFile!=null) {
                    // The temp name appends ".jpeg" to the picked name, so "a.png" becomes
                    // "a.png.jpeg".
                    tmpFile = File(externalCacheDir, imageFile.name + ".jpeg")

                    // Re-encode the picked image as a center-cropped 300x300 JPEG before uploading
                    tmpFile.outputStream().use {
                        context.loadAvatar(imageFile)
                                .get()
                                .compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }

                    val file = tmpFile
                    val newsApi = Injection.apiProvider.newsApi

                    // The JPEG is sent as the multipart part "avatar" through newsApi.
                    val uploadResponse = newsApi.uploadFile(
                            MultipartBody.Part.createFormData(
                                    "avatar",
                                    file.name,
                                    RequestBody.create(MediaType.parse("multipart/form-data"), file)
                            )
                    ).execute()

                    val body = uploadResponse.body()

                    // The data value returned by a successful upload is what updateAvatar links to
                    // the user.
                    if (body!=null&&body.success&&body.data!=null){
                        avatarUpdated = userApi.updateAvatar(token, body.data!!).execute().isSuccessful
                    }
                }

                // If the name is saved but the upload fails, userUpdated is still true, so the
                // user is fetched and success is shown; if both fail, updatedUser stays null and
                // failure is shown.
                if(userUpdated||avatarUpdated){
                    val userResponse=userApi.getUserInfoCall(token).execute().body()

                    if(userResponse!=null){
                        updatedUser= userResponse.data
                    }
                }

                // The temp file is deleted on both the normal path and the exception path; any
                // exception before the fetch leaves updatedUser null.
                tmpFile?.delete()
            } catch (e: Throwable) {
                tmpFile?.delete()
            }

            activityUiThread {
                // The safe call covers name-only updates, where no dialog was created.
                progressDialog?.dismiss()
                 if(updatedUser!=null){
                     Injection.appModule.setUser(updatedUser)
                     it.showToast("修改成功")
                     it.finish()
                 }else{
                     it.showToast("修改失败")
                     it.findViewById<EditText>(R.id.name).isEnabled=true
                     it.findViewById<FrameLayout>(R.id.avatarLayout).isEnabled=true
                     it.findViewById<Button>(R.id.okButton).isEnabled=true
                 }
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results so the picker can continue a pick that was waiting on a
        // grant.
        imagePicker.onRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A true result means the picker consumed this result; only then is the picked file
        // previewed, and other results go to the default handling.
        if(imagePicker.onActivityResult(requestCode,resultCode,data)){
            val imageFile=imagePicker.get()
            if (imageFile!=null){
                findViewById<ImageView>(R.id.avatar).loadAvatar(imageFile)
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Picker cleanup runs only once the activity is being destroyed.
        imagePicker.clearUp()
    }
}
