/*
 * Hosts SearchFragment in the content root and adds it only on a fresh start, so a restored
 * instance keeps the fragment the system recreated. Back goes first to JZVideoPlayer, then pops
 * the fragment back stack, and only does the default back action when that stack is empty.
 */
package com.selvirio.dsej.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import cn.jzvd.JZVideoPlayer

import com.selvirio.dsej.ui.fragment.SearchFragment

class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if( savedInstanceState == null ) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, SearchFragment(), "search").commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        // A true result means the player used the press, so nothing else happens.
        if (!JZVideoPlayer.backPress()) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                super.onBackPressed()
            }
        }
    }
}
