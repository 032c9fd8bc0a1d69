/*
 * Shows the signed-in user's favorite collections and lets them add, rename or delete one, or,
 * when opened in collect mode, pick one to file a news item into. Data flows one way: the
 * ViewModel's favorites LiveData feeds the adapter, each row's binding holds this activity so its
 * actions call back into the methods below, and those call the ViewModel. Results return through
 * the observed result LiveData as toasts or by finishing. lastEditText is shared between the add
 * dialog and the result observer.
 */
package com.selvirio.dsej.ui.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import cn.jzvd.JZVideoPlayer

import com.selvirio.dsej.Injection
import com.selvirio.dsej.R
import com.selvirio.dsej.databinding.FavoriteItemBinding
import com.selvirio.dsej.repository.Status
import com.selvirio.dsej.repository.resource.Resource
import com.selvirio.dsej.ui.common.AlertDialog
import com.selvirio.dsej.ui.common.DividerItemDecoration
import com.selvirio.dsej.ui.common.InputDialog
import com.selvirio.dsej.ui.common.NewsListChildAttachStateChangeListener
import com.selvirio.dsej.ui.vm.FavoritesViewModel
import com.selvirio.dsej.ui.widget.ActionableTitleBar
import com.selvirio.dsej.util.showToast
import com.selvirio.dsej.vo.Favorite

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class FavoritesActivity : AppCompatActivity() {

    private lateinit var viewModel: FavoritesViewModel

    private lateinit var adapter: Adapter

    /**
     * Draft text of the add dialog, offered again when the dialog reopens; it is cleared only when
     * an add, update or delete reports success, so text from a failed add comes back for a retry.
     */
    private var lastEditText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When not signed in, this opens SignActivity and returns before setContentView, so
        // initViews and initViewModel never run and both lateinit fields stay unset.
        if (!Injection.appModule.isLogin) {
            startActivity<SignActivity>()
            finish()
            return
        }
        setContentView(R.layout.activity_favorites)
        // Order matters: the observers registered in initViewModel write to adapter, which
        // initViews creates.
        initViews()
        initViewModel()
    }

    private fun initViews() {
        val titleBar: ActionableTitleBar = findViewById(R.id.titleBar)
        titleBar.setActivityBackAction(this)

        adapter = Adapter()

        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this
            )
        )
        recyclerView.addOnChildAttachStateChangeListener(
            NewsListChildAttachStateChangeListener
        )

        findViewById<Button>(R.id.addButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val input = InputDialog(this@FavoritesActivity, "新建收藏集", 20, lastEditText)
                // The text is stored before the request is sent, so it survives a failure.
                input.positiveButton("提交") { _, text ->
                    lastEditText = text
                    viewModel.addFavorite(text)
                }
                input.show()
            }
        })
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this)[FavoritesViewModel::class.java]
        viewModel.favorites.observe(this, Observer {
            // An error does not stop the next line, so any data carried with the error is still
            // shown.
            if (it?.status == Status.ERROR) showToast("加载失败")
            it?.data?.let { data -> adapter.favorites = data }
        })
        viewModel.collectNewsResult.observe(this, Observer { 
            when (it?.status) {
                Status.SUCCESS -> {
                    // Collect mode ends here, and RESULT_OK tells the caller of
                    // startFavoritesActivityForCollect that the news was filed.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                Status.ERROR -> {
                    it?.message?.let { message -> showToast(message) }
                }
                else -> {
                }
            }
        })
        // One observer serves add, update and delete, so success of any of them clears
        // lastEditText.
        val actionResultObserver = Observer<Resource<String>> {
            when (it?.status) {
                Status.SUCCESS -> {
                    showToast("操作成功")
                    lastEditText = null
                }
                Status.ERROR -> {
                    showToast("操作失败，请重试")
                }
                else -> {
                }
            }
        }
        viewModel.addFavoriteResult.observe(this, actionResultObserver)
        viewModel.updateFavoriteResult.observe(this, actionResultObserver)
        viewModel.deleteFavoriteResult.observe(this, actionResultObserver)
    }

    override fun onPause() {
        super.onPause()
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onBackPressed() {
        // When backPress() returns true the video player consumed the press and the activity stays
        // open.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed()
        }
    }

    fun onFavoriteItemClick(favorite: Favorite) {
        // Collect mode comes from the launch extras; if the news id extra is missing, -1 is sent.
        if (intent.getBooleanExtra(KEY_REQUEST_COLLECT_NEWS, false)) {
            viewModel.collectNews(favorite.id, intent.getIntExtra(KEY_TARGET_NEWS_ID, -1))
        } else {
            startFavoriteNewsActivity(favorite)
        }
    }

    /**
     * Hides each passed view before the dialog opens, whether or not the user then submits.
     */
    fun onEditFavorite(favorite: Favorite, vararg views: View) {
        views.forEach { 
            it.visibility = View.GONE
        }
        // Prefilled with the current name; unlike adding, no draft is kept if the rename fails.
        val input = InputDialog(this, "编辑收藏集", 20, favorite.name)
        input.positiveButton("提交") { _, text ->
            viewModel.updateFavorite(favorite.id, text)
        }
        input.show()
    }

    fun onDeleteFavorite(favorite: Favorite, vararg views: View) {
        views.forEach {
            it.visibility = View.GONE
        }
        val alert = AlertDialog(this, "删除", "确认要删除此收藏集吗？")
        alert.okButton {
            viewModel.deleteFavorite(favorite.id)
        }
        alert.show()
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Any new list redraws every row; a null list shows nothing.
         */
        var favorites: List<Favorite>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        init {
            // Row ids come from Favorite.id, so ids must be unique within the list.
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return favorites?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            // The !! holds because ids are asked only for positions below getItemCount, which is 0
            // while favorites is null.
            return favorites!![position].id.toLong()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = FavoriteItemBinding.inflate(layoutInflater, parent, false)
            // Exposes this activity to the item layout's bindings.
            binding.activity = this@FavoritesActivity
            // The "more" button toggles the edit and delete buttons together
            binding.moreButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The edit button's visibility alone decides the state, and both buttons
                    // always switch together.
                    if (binding.editButton.visibility == View.VISIBLE) {
                        binding.editButton.visibility = View.GONE
                        binding.deleteButton.visibility = View.GONE
                    } else {
                        binding.editButton.visibility = View.VISIBLE
                        binding.deleteButton.visibility = View.VISIBLE
                    }
                }
            })
            return object : RecyclerView.ViewHolder(binding.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Non-null because every holder's view is inflated through FavoriteItemBinding in
            // onCreateViewHolder.
            val binding = DataBindingUtil.getBinding<FavoriteItemBinding>(holder.itemView)!!
            binding.favorite = favorites!![position]
            // Applies the new favorite at once rather than on the next frame, so a recycled row
            // does not briefly show the previous one.
            binding.executePendingBindings()
        }
    }
}

/*
 * Opens FavoritesActivity in collect mode for one news id, using the extra keys that
 * onFavoriteItemClick reads.
 */
const val KEY_REQUEST_COLLECT_NEWS = "request_collect_news"
const val KEY_TARGET_NEWS_ID = "target_news_id"

fun Activity.startFavoritesActivityForCollect(requestCode: Int, newsId: Int) {
    startActivityForResult<FavoritesActivity>(
        requestCode,
        KEY_REQUEST_COLLECT_NEWS to true,
        KEY_TARGET_NEWS_ID to newsId
    )
}
