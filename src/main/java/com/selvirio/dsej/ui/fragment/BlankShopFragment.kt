package com.selvirio.dsej.ui.fragment

/**
 * The shop tab: the bundled web app's specialty shop.
 */
class BlankShopFragment : BlankFragment() {
    override val pageUrl = "file:///android_asset/dist/index.html#/specialty"
}
