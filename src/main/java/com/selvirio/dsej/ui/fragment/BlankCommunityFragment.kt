package com.selvirio.dsej.ui.fragment

/**
 * The community tab: the bundled web app's community page.
 */
class BlankCommunityFragment : BlankFragment() {
    override val pageUrl = "file:///android_asset/dist/index.html#/community"
}
