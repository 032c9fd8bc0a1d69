/*
 * Supplies the single header row of a HeaderAdapterWrapper list, holding an auto-playing banner
 * carousel above a bound set of section items. Creating an instance registers it with the adapter.
 * setBanners and the sectionItems setter change state and call notifyDataSetChanged, after which
 * the adapter rebinds the header through onBindHeaderHolder. Clicks on banners and sections go to
 * the optional callbacks.
 */
package com.selvirio.dsej.ui.common

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.bingoogolapple.bgabanner.BGABanner
import com.selvirio.dsej.R
import com.selvirio.dsej.binding.bindImage
import com.selvirio.dsej.databinding.BannerItemBinding
import com.selvirio.dsej.vo.BannerInfo
import com.selvirio.dsej.vo.SectionItem

class BannerHeader(private val adapter: HeaderAdapterWrapper,
                   private val onBannerItemClick: ((BannerInfo) -> Unit)? = null,
                   private val onSectionItemClick: ((SectionItem) -> Unit)? = null) : Header<List<BannerInfo>> {
    /**
     * Every assignment refreshes the whole adapter, even when the same array is set again.
     */
    var sectionItems: Array<SectionItem>? = null
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    private val bannerList: MutableList<BannerInfo> = ArrayList()

    init {
        adapter.header = this
    }

    /**
     * A null sectionItems counts as zero, so the header is shown only when there is at least one
     * banner or one section item.
     */
    override val hasHeader: Boolean
        get() = bannerList.isNotEmpty() || (sectionItems?.size ?: 0) > 0

    override val data: List<BannerInfo>
        get() = bannerList

    fun setBanners(banners: List<BannerInfo>?) {
        // The lists are compared by their elements, so an equal list skips the refresh. A null
        // argument always counts as different, so it clears the list and notifies even when the
        // list is already empty.
        if (bannerList != banners) {
            bannerList.clear()
            banners?.let { bannerList.addAll(it) }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateHeaderHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val v = BannerItemBinding.inflate(inflater, parent, false).apply {
            // Pages whose model is not a BannerInfo are left unbound.
            banner.setAdapter(BGABanner.Adapter<View, Any> { _, itemView, model, _ ->
                val info = model as? BannerInfo
                if (info != null) {
                    // The child views are cached in the item's tag so they are looked up only once
                    @Suppress("UNCHECKED_CAST")
                    val views = itemView.tag as? Pair<TextView, ImageView>
                            ?: itemView.let { Pair(it.findViewById<TextView>(R.id.textView), it.findViewById<ImageView>(R.id.imageView)) }
                    val (textView, imageView) = views
                    textView.text = info.title
                    imageView.bindImage(info.image)
                    itemView.tag = views
                }
            })
            banner.setDelegate(BGABanner.Delegate<View, BannerInfo> { _, _, bannerInfo, _ ->
                bannerInfo?.let { onBannerItemClick?.invoke(it) }
            })
            cb = object : ItemClickCallBack<SectionItem> {
                override fun onItemClick(item: SectionItem) {
                    onSectionItemClick?.invoke(item)
                }
            }
        }.root
        // An empty holder is enough, because onBindHeaderHolder gets the binding back from the
        // item view.
        return object : RecyclerView.ViewHolder(v) {}
    }

    override fun onBindHeaderHolder(holder: RecyclerView.ViewHolder) {
        val banners = bannerList
        // executePendingBindings applies the section items at once rather than on the next frame.
        DataBindingUtil.getBinding<BannerItemBinding>(holder.itemView).apply {
            banner.apply {
                // Autoplay stops before the new data is set and is enabled only for two or more
                // banners, so a single banner stays still.
                stopAutoPlay()
                setData(R.layout.banner_page, banners, null)
                setAutoPlayAble(banners.size > 1)
                startAutoPlay()
            }
            items = sectionItems
        }.executePendingBindings()
    }
}
