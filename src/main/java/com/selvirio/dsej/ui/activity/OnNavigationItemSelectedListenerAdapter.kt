/*
 * Wraps a lambda as a bottom navigation selection listener and returns the lambda's Boolean result
 * as the handler's answer.
 */
package com.selvirio.dsej.ui.activity

import android.support.design.widget.BottomNavigationView
import android.view.MenuItem

internal class OnNavigationItemSelectedListenerAdapter(private val function: (MenuItem) -> Boolean) : BottomNavigationView.OnNavigationItemSelectedListener {
  override fun onNavigationItemSelected(item: MenuItem): Boolean  = function(item)
}
