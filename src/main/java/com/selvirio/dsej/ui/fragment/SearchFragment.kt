/*
 * Shows a search screen whose text field and tappable hot-keyword chips both lead into the same
 * search routine, which swaps the whole activity content for a results fragment. Cancelling closes
 * the screen through the activity's back handling. Hot keywords come from a view model that lives
 * as long as the fragment, and they are drawn only once its data arrives with a success status.
 */
package com.selvirio.dsej.ui.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvirio.dsej.R
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.ui.vm.SearchViewModel
import com.selvirio.dsej.util.hideSoftInput
import com.nex3z.flowlayout.FlowLayout

class SearchFragment : Fragment(){
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cancelClickListener = View.OnClickListener{
            activity?.onBackPressed()
        }
        view.findViewById<ImageView>(R.id.backIcon).setOnClickListener(cancelClickListener)
        view.findViewById<TextView>(R.id.cancelButton).setOnClickListener(cancelClickListener)

        // Returning true marks every editor action as handled, even when the text is empty and
        // nothing happens.
        view.findViewById<EditText>(R.id.searchEditText).setOnEditorActionListener{ v, _, _ ->
            onSearch(v.text?.toString())
            true
        }
    }

    private fun onSearch(key: String?){
        // Text made only of spaces is neither null nor empty, so it still starts a search.
        if (key.isNullOrEmpty()){
            return
        }
        activity?.hideSoftInput()
        activity?.let {
            it.supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(android.R.id.content, SearchResultFragment.newInstance(key), "result")
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes and is
        // not shared with the activity.
        val vm: SearchViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        // Fill the hot keyword list, ordered by each key's sort value
        vm.hotKey.observe(viewLifecycleOwner, Observer{
            if (it != null && it.status == Status.SUCCESS){
                it.data?.let { keys ->
                    activity?.layoutInflater?.let{ inflater ->
                        val container = view!!.findViewById<FlowLayout>(R.id.hotKeysFlowLayout)
                        keys.sortedBy{ it.sort }.forEach{
                            val v = inflater.inflate(R.layout.hot_key_item, container, false) as TextView
                            v.text = it.name
                            // Each chip captures its own key name, so tapping it searches that
                            // word directly.
                            v.setOnClickListener{ _ ->
                                onSearch(it.name)
                            }
                            container.addView(v)
                        }

                        // The hot keyword section stays at its layout default until at least one
                        // key has been added.
                        if (keys.isNotEmpty()){
                            val keysContainer = view!!.findViewById<LinearLayout>(R.id.hotKeysLayout)
                            keysContainer.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
    }
}
