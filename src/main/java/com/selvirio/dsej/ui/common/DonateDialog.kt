/*
 * Dialog that asks for a whole-number donation amount and passes it to the callback. The donate
 * button stays disabled until the text parses to a value from 1 to 256. The click handler
 * therefore only runs on input that has already passed that check.
 */
package com.selvirio.dsej.ui.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.selvirio.dsej.R
import kotlinx.android.synthetic.main.dialog_donate.*
import org.jetbrains.anko.dip

class DonateDialog(context: Context, private val callback: (amount: Int) -> Unit): Dialog(context, R.style.Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_donate)
        setupWindow()
        setCanceledOnTouchOutside(true)

        closeButton.setOnClickListener {
            dismiss()
        }

        donateButton.isEnabled = false
        donateEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Text that fails to parse, such as empty input or "abc", leaves amount at 0,
                // which disables the button.
                var amount = 0
                try {
                    amount = Integer.parseInt(s.toString())
                }
                catch(e: NumberFormatException){
                    // ignore
                }
                // Both bounds are inclusive: "1" and "256" enable the button, while "0" and "257"
                // disable it.
                donateButton.isEnabled = (amount in 1..256)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        donateButton.setOnClickListener{
            // The dialog closes before the callback receives the amount.
            dismiss()
            val amount = Integer.parseInt(donateEditText.text.toString())
            callback(amount)
        }
    }

    private fun setupWindow(){
        context.resources.displayMetrics.widthPixels.also {
            val w = it - context.dip(30)
            window!!.setLayout(w, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
