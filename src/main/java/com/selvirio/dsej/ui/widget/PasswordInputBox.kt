package com.selvirio.dsej.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

import com.selvirio.dsej.R

/**
 * Password input box with a toggle button.
 * Clicking the button toggles its selected state, which shows or hides the password by changing
 * the edit text's transformation method.
 */
class PasswordInputBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val inputBox: EditText

    init {
        inflate(context, R.layout.password_input_box, this)
        val passwordBox = findViewById<EditText>(R.id.passwordBox)
        val inputToggle = findViewById<AppCompatImageView>(R.id.passwordToggle)
        with(inputToggle) {
            setOnClickListener {
                isSelected = !isSelected
                // Changing the transformation method resets the cursor, so its position is saved
                // and restored afterwards.
                val selectionEnd = passwordBox.selectionEnd
                // A selected toggle means the password is shown in plain text; null removes the
                // masking.
                passwordBox.transformationMethod = if (isSelected) null
                else PasswordTransformationMethod.getInstance()
                passwordBox.setSelection(selectionEnd)
            }
        }
        inputBox = passwordBox
    }

    /**
     * This reads the same EditText that inputBox holds.
     */
    val password: String get() = findViewById<EditText>(R.id.passwordBox).text.toString()

}
