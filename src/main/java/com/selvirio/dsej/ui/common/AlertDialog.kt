/*
 * A dialog whose body is one text view showing the given message, while BaseDialog receives the
 * title unchanged.
 */
package com.selvirio.dsej.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selvirio.dsej.R

class AlertDialog(context: Context, title: String?, private val message: String) : BaseDialog(context, title) {

    /**
     * The container only supplies layout params, because the view is not attached here.
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.alert_dialog_content, container, false)
        val textView = view.findViewById<TextView>(R.id.textView)
        textView.text = message
        return view

    }
}
