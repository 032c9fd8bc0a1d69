/*
 * Shows a dialog that collects one piece of text of at most maxLength characters, with the layout
 * and buttons supplied by BaseDialog. onCreateContentView inflates the content and caps the input
 * with a length filter. A text watcher keeps the remaining-count indicator and the positive
 * button's enabled state in step with the text. The positiveButton overload reads the field when
 * clicked and hands its string to the caller's action.
 */
package com.selvirio.dsej.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selvirio.dsej.R

class InputDialog(context: Context, title: String?, private val maxLength: Int, private val defaultText: String? = null) :
    BaseDialog(context, title) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the keyboard is asked to show as the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // Stays disabled until the watcher sees non-empty text.
        getPositiveButton().isEnabled = false
        // A zero or negative maxLength throws IllegalStateException here.
        check(maxLength > 0) { "maxLength($maxLength) <= 0." }
        val contentView = inflater.inflate(R.layout.dialog_input_content, container, false)
        val indicator = contentView.findViewById<TextView>(R.id.indicator)
        val editText = contentView.findViewById<EditText>(R.id.editText)
        // Starts the indicator at full remaining count; the watcher below counts the default text.
        indicator.text = "${maxLength}/$maxLength"
        // The filter also truncates a longer defaultText, so the indicator never drops below zero.
        editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // For example, with maxLength 20 and 5 characters typed, this shows "15/20".
                indicator.text = "${maxLength - s.length}/$maxLength"
                getPositiveButton().isEnabled = s.isNotEmpty()
            }
        })
        // This fires the watcher, so a non-empty default enables the button at once.
        editText.setText(defaultText)
        if (editText.text.isNotEmpty()) {
            // Puts the cursor after the default text.
            editText.setSelection(editText.text.length)
        }
        val clearButton = contentView.findViewById<ImageView>(R.id.clearButton)
        clearButton.setOnClickListener {
            // Also runs the watcher, which resets the count and disables the button.
            editText.setText("")
        }
        return contentView
    }

    fun positiveButton(text: String, action: (DialogInterface, String) -> Unit) {
        positiveButton(text) {
            // Looked up at click time, so the action gets the text as currently edited.
            val editText = findViewById<EditText>(R.id.editText)
            action(this@InputDialog, editText.text.toString())
        }
    }

}
