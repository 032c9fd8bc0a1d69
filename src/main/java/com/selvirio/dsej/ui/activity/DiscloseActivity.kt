/*
 * Collects a report (title, content, phone, optional contact name and up to any number of picked
 * images) and posts it. Each tap on the add button starts a new ImagePicker held in currPicker,
 * which receives the permission and activity results routed here; a picked image becomes a
 * thumbnail in the grid and its picker joins imageList. On post, the fields are validated, then a
 * background task uploads each image file, joins the returned strings and sends them with the
 * form. Pickers are cleaned up when their thumbnail is removed or the activity is destroyed.
 */
package com.selvirio.dsej.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayout
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch

import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.binding.loadImage
import com.selvirio.dsej.databinding.DiscloseImgBinding
import com.selvirio.dsej.ui.common.ImagePicker
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.progressDialog
import org.jetbrains.anko.uiThread

class DiscloseActivity : AppCompatActivity() {

    /**
     * Picker started by the latest add tap; it is replaced on every tap, so only the newest one
     * gets forwarded results.
     */
    private var currPicker: ImagePicker? = null

    /**
     * Side length in pixels of one grid cell, set once in initImagesLayout and applied to the add
     * button and every thumbnail.
     */
    private var imageSize: Int = 0

    /**
     * Pickers whose images are shown, in the order added; uploads follow this order.
     */
    val imageList = ArrayList<ImagePicker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disclose)

        findViewById<ActionableTitleBar>(R.id.titleBar).setActivityBackAction(this)

        initImagesLayout()


        initActions()
    }


    /**
     * Three cells per row with three 10dp gaps subtracted, e.g. a 1080px wide screen at density 3
     * gives (1080 - 90) / 3 = 330px per cell.
     */
    private fun initImagesLayout(){
        //计算每个格子大小
        this.imageSize = (resources.displayMetrics.widthPixels - dip(10 * 3)) / 3
        //设置添加图片按钮大小
        val addButton = findViewById<ImageView>(R.id.addButton)
        // The layout params are changed in place, so the requestLayout call below is what makes
        // the new size show.
        val param = addButton.layoutParams
        param.height = imageSize
        param.width = imageSize

        addButton.requestLayout()
    }

    private fun initActions(){
        // When checked, onPost also skips the contact name check.
        findViewById<Switch>(R.id.anonymitySwitch).setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                //匿名 不需要通讯人信息
                findViewById<LinearLayout>(R.id.nameLayout).visibility = View.GONE
            }else{
                //需要联系人信息
                findViewById<LinearLayout>(R.id.nameLayout).visibility = View.VISIBLE
            }
        }

        findViewById<ImageView>(R.id.addButton).setOnClickListener {
            onAddImage()
        }

        findViewById<Button>(R.id.postButton).setOnClickListener {
            onPost()
        }
    }

    private fun onAddImage(){
        val imagePicker = ImagePicker(this)
        imagePicker.picker()
        currPicker = imagePicker
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        currPicker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // The picker reports whether this result is its own; results it does not claim go to the
        // superclass.
        if(currPicker?.onActivityResult(requestCode, resultCode, data) == true){

            val picker = currPicker

                // A null from get() means nothing was picked, so no thumbnail or list entry is
                // added.
                picker?.get()?.let {
                    imageList.add(picker)

                    // The grid is passed only to build matching layout params; the view is
                    // attached later by addView.
                    val binding = DiscloseImgBinding.inflate(layoutInflater,  findViewById<GridLayout>(R.id.imagesLayout), false)

                    val param = binding.root.layoutParams
                    param.height = imageSize
                    param.width = imageSize

                    binding.picker = picker

                    binding.imageView.loadImage(it)

                    // Removing a thumbnail also drops its picker from the upload list and releases
                    // it with clearUp.
                    binding.removeButton.setOnClickListener {
                        findViewById<GridLayout>(R.id.imagesLayout).removeView(binding.root)
                        imageList.remove(picker)
                        picker.clearUp()
                    }

                    // Inserts before the grid's last child, so that child always stays at the end.
                    findViewById<GridLayout>(R.id.imagesLayout).addView(binding.root, findViewById<GridLayout>(R.id.imagesLayout).childCount - 1)
                }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Releases every picker still listed, since their thumbnails go away with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        imageList.forEach {
            it.clearUp()
        }
        imageList.clear()
    }



    /**
     * Checks title, content and phone in that order, then the name only when not anonymous; the
     * first empty field shows a toast and stops the post.
     */
    private fun onPost(){
        var title = findViewById<EditText>(R.id.titleEditText).text
        if(title.isEmpty()){
            showToast("请输入标题")
            return
        }

        var content = findViewById<EditText>(R.id.content).text
        if(content.isEmpty()){
            showToast("请输入内容")
            return
        }

        var phoneNumber = findViewById<EditText>(R.id.phoneNumber).text
        if(phoneNumber.isEmpty()){
            showToast("请输入联系电话")
            return
        }

        if(!findViewById<Switch>(R.id.anonymitySwitch).isChecked){
            var name = findViewById<EditText>(R.id.nameEditText).text
            if(name.isEmpty()){
                showToast("请输入联系人")
                return
            }
        }

        // The name field's text is sent even when anonymous.
        uploadAndPost(findViewById<EditText>(R.id.titleEditText).text.toString(),
                findViewById<EditText>(R.id.content).text.toString(),
                findViewById<EditText>(R.id.phoneNumber).text.toString(),
                findViewById<EditText>(R.id.nameEditText).text.toString(),
                findViewById<Switch>(R.id.anonymitySwitch).isChecked)
    }


    private fun uploadAndPost(title: String,
                              content: String,
                              phoneNumber: String,
                              name: String,
                              anonymity: Boolean){
        // Copies the list so thumbnails removed during upload do not change what is sent.
        val images = imageList.toList()
        val progress = progressDialog(title = "正在上传中..."){
            // One step per image plus one for the post itself.
            max = images.size + 1
            isIndeterminate = true
            setCancelable(false)
        }
        progress.show()
        progress.doAsync {

            // Both the token and the API are read on the background thread before any request.
            val token = Injection.appModule.currentToken.value
            val api = Injection.apiProvider.newsApi

            val success = try {
                var i = 0

                // Uploads run one after another with blocking execute calls, and each response's
                // data string is joined with commas, e.g. two images returning "a" and "b" give
                // "a,b".
                val imgContent = images.joinToString(","){
                    val imgFile = it.get()!!
                    //上传文件
                    val mediaType = MediaType.parse("multipart/form-data")
                    val requestFile = RequestBody.create(mediaType, imgFile)
                    val filePart = MultipartBody.Part.createFormData("avatar", imgFile.name, requestFile)
                    // A missing body throws here, as does a data value that is not a String, and
                    // the catch below turns that into failure.
                    val resp = api.uploadFile(filePart).execute().body()!!
                    resp.data as String
                }
                //++进度条
                progress.progress = ++i

                //可以发布了
                val result = api.post(token, title, content, phoneNumber, name, imgContent,
                        if(anonymity) 200 else 201).execute().body()!!

                //++进度条
                progress.progress = ++i
                // The server's success flag becomes the task result; with the anonymity switch on
                // the post sends 200, otherwise 201.
                result.success
            }catch (t: Throwable){
                // Any upload or post error is treated as a failed post.
                false
            }

            // The dialog is closed on the UI thread; only a successful post closes the activity,
            // and a failure keeps the form filled in.
            uiThread {
                //关闭dialog
                it.dismiss()
                if(success){
                    //发布成功
                    showToast("爆料成功")
                    finish()
                }else{
                    //发布失败
                    showToast("爆料失败")
                }
            }
        }
    }
}
