/*
 * Data-binding adapters and helpers that load images into ImageViews with Glide and attach click
 * and back actions to ActionableTitleBar. Server paths become URLs by prefixing BASE_URL, and null
 * or empty values either show a placeholder or clear the view without starting a request.
 * Module-level RequestOptions pair a placeholder with a circle or center crop and are reused by
 * every load that shares them.
 */
package com.selvirio.dsej.binding

import android.app.Activity
import android.content.Context
import android.databinding.BindingAdapter
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selvirio.dsej.BASE_URL
import com.selvirio.dsej.R
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import java.io.File

/**
 * requireAll = false lets a layout set only one of the two attributes; the other arrives as null
 * and is passed on unchanged.
 */
@BindingAdapter(value = ["onLeftActionClick", "onRightActionClick"], requireAll = false)
fun ActionableTitleBar.setActionClickListener(left: View.OnClickListener?,
                                              right: View.OnClickListener?) {
    setLeftActionClickListener(left)
    setRightActionClickListener(right)
}

@BindingAdapter("bindBackAction")
fun ActionableTitleBar.bindBackAction(context: Context) {
    // Only an Activity context gets a back action; any other context leaves the bar as it was.
    if (context is Activity) {
        setActivityBackAction(context)
    }
}

private val avatarRequestOptions = RequestOptions()
        .placeholder(R.drawable.default_avatar)
        .circleCrop()

private val authorAvatarRequestOptions = RequestOptions()
        .placeholder(R.drawable.default_avatar_author)
        .circleCrop()

fun ImageView.loadAvatar(avatar: File) {
    Glide.with(this)
            .load(avatar)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(avatarRequestOptions)
            .into(this)
}

/**
 * Shared by the avatar and author-avatar adapters, so the options passed in decide both the crop
 * and the fallback drawable; a null or empty avatar shows options.placeholderId directly without
 * Glide. Example: "u/7.png" loads BASE_URL + "u/7.png", while a value already starting with "http"
 * is loaded as given.
 */
fun ImageView.bindAvatar(avatar: String?, options: RequestOptions) {
    if (avatar.isNullOrEmpty()) {
        setImageResource(options.placeholderId)
    } else {
        // Relative paths are resolved against the server base URL
        val url = if (avatar.startsWith("http")) avatar else BASE_URL + avatar
        Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(this)
    }
}

@BindingAdapter("avatar")
fun ImageView.bindAvatar(avatar: String?) {
    bindAvatar(avatar, avatarRequestOptions)
}

@BindingAdapter("authorAvatar")
fun ImageView.bindAuthorAvatar(avatar: String?) {
    bindAvatar(avatar, authorAvatarRequestOptions)
}


private val imageRequestOptions = RequestOptions()
        .placeholder(R.drawable.image_placeholder)
        .centerCrop()

fun ImageView.loadImage(image: File) {
    Glide.with(this)
            .load(image)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(imageRequestOptions)
            .into(this)
}

@BindingAdapter("img")
fun ImageView.bindImage(img: String?) {
    // Null or empty shows the placeholder drawable with no request; any other value is treated as
    // a path relative to BASE_URL.
    if (img.isNullOrEmpty()) {
        setImageResource(R.drawable.image_placeholder)
    } else {
        val url = BASE_URL + img
        Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(imageRequestOptions)
                .into(this)
    }
}

private val srcImageRequestOptions = RequestOptions()
        .centerCrop()

/**
 * Unlike bindImage, empty input clears the drawable rather than showing a placeholder, and these
 * options set no placeholder during loading.
 */
@BindingAdapter("srcImage")
fun ImageView.loadImage(img: String?) {
    if (img.isNullOrEmpty()) {
        setImageDrawable(null)
    } else {
        val url = BASE_URL + img
        Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(srcImageRequestOptions)
                .into(this)
    }
}

@BindingAdapter("msgGroupIcon")
fun ImageView.loadMsgGroupIcon(icon: String?) {
    // The literal "logo" selects the bundled system-message icon; every other value, null
    // included, goes through loadImage(String?), which clears the view when it is empty.
    if (icon == "logo") {
        setImageResource(R.drawable.ic_sys_msg)
    } else {
        loadImage(icon)
    }
}


/**
 * Loads with Glide defaults, so no placeholder or crop is applied here.
 */
@BindingAdapter("sectionIcon")
fun ImageView.loadSectionIcon(icon: String?) {
    if (icon.isNullOrEmpty()) {
        setImageDrawable(null)
    } else {
        val url = BASE_URL + icon
        Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
    }
}
