/*
 * Base for dialogs that share one frame layout: a title, a content area the subclass fills, and a
 * positive and a negative button. Button labels and actions can be set before or after creation.
 * They are kept in fields and copied onto the views in onCreate, so call order does not matter.
 * Every button click dismisses the dialog and then runs its action.
 */
package com.selvirio.dsej.ui.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selvirio.dsej.R
import kotlinx.android.synthetic.main.dialog.*
import org.jetbrains.anko.dip

abstract class BaseDialog(context: Context, private val title: String? = null): Dialog(context, R.style.Dialog){
    /**
     * Default labels, kept unless positiveButton or negativeButton replaces them.
     */
    private var positiveText: String = "确定"
    private var negativeText: String = "取消"
    private var positiveAction: ((DialogInterface) -> Unit)? = null
    private var negativeAction: ((DialogInterface) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog)
        setupWindow()
        setCanceledOnTouchOutside(true)

        // The subclass view is inflated only after setContentView, so contentLayout already exists
        // to receive it.
        onCreateContentView(layoutInflater, contentLayout).also {
            contentLayout.addView(it)
        }

        // A null title hides the title view instead of leaving an empty line.
        title?.also {
            titleView.text = it
        } ?: run {
            titleView.visibility = View.GONE
        }

        okButton.text = positiveText
        okButton.setOnClickListener{
            // Dismiss happens before the action, so the action is handed an already dismissed
            // dialog.
            dismiss()
            positiveAction?.invoke(this)
        }

        cancelButton.text = negativeText
        cancelButton.setOnClickListener{
            dismiss()
            negativeAction?.invoke(this)
        }
    }

    private fun setupWindow(){
        // Width is screen width minus 30dp, for example 1080px at density 3 gives 1080 - 90 =
        // 990px; height follows the content.
        context.resources.displayMetrics.widthPixels.also {
            val w = it - context.dip(30)
            window!!.setLayout(w, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    protected abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup): View

    protected fun getPositiveButton(): View{
        return okButton
    }

    protected fun getNegativeButton(): View{
        return cancelButton
    }

    fun positiveButton(text: String, action: ((DialogInterface) -> Unit)?){
        positiveText = text
        positiveAction = action
        // If the view is not found yet, only the stored fields change, and onCreate applies them
        // later.
        okButton?.also{
            it.text = text
        }
    }

    fun negativeButton(text: String, action: ((DialogInterface) -> Unit)?){
        negativeText = text
        negativeAction = action
        cancelButton?.also{
            it.text = text
        }
    }

    fun okButton(action: ((DialogInterface) -> Unit)?){
        positiveButton("确定", action)
    }

    fun cancelButton(action: ((DialogInterface) -> Unit)?){
        negativeButton("取消", action)
    }

}
