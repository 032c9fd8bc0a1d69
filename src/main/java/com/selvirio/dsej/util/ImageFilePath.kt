/*
 * Turns a picked file's Uri into a file-system path. File Uris give their path directly, and
 * external-storage document Uris are joined onto the external storage directory. Media documents
 * become a MediaStore query by id, and plain content Uris are queried for their data column. Any
 * other authority or scheme, and any query that finds no row, gives null.
 */
package com.selvirio.dsej.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Resolves a picked file's Uri (file, media content or a documents-provider Uri) to a file path.
 */
object ImageFilePath {
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if ("file".equals(uri.scheme, true)) return uri.path
        var contentUri: Uri = uri
        var selection: String? = null
        var selectionArgs: Array<String>? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id looks like "image:42", giving parts ["image", "42"]; an id without a
            // colon has no second part, so the method returns null.
            val parts = DocumentsContract.getDocumentId(uri).split(":")
            val id = parts.getOrNull(1) ?: return null
            when (uri.authority) {
                "com.android.externalstorage.documents" -> return "${Environment.getExternalStorageDirectory()}/$id"
                "com.android.providers.media.documents" -> {
                    contentUri = when (parts[0]) {
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(id)
                }
                else -> return null
            }
        }
        if (!"content".equals(contentUri.scheme, true)) return null
        context.contentResolver.query(contentUri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use {
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
        }
        return null
    }
}
