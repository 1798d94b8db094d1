/*
 * Lets the user pick images from device storage and returns their paths to the calling screen. On
 * start it reads how many slots the caller has already used, requests storage permissions and,
 * once they are granted, scans MediaStore for existing jpg, png, jpeg and bmp files to show in the
 * adapter. Taps on an item's select icon toggle it through the adapter and keep a running count
 * within a limit. The next-step button gathers the chosen paths and finishes with result 701 and a
 * titled bean when contentType is 4, otherwise 101 and a string list.
 */
package com.rs.memo.pickupl.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGPhotoAlbumBean
import com.rs.memo.pickupl.ui.base.SGBaseActivity
import com.rs.memo.pickupl.ui.home.adapter.DDZmChoosePictureAdapter
import com.rs.memo.pickupl.ui.home.dialog.ZmPermissionsTipDialogZmSG
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil

import java.io.File

import com.tbruyelle.rxpermissions3.RxPermissions

class KJPhotoAlbumActivitySG : SGBaseActivity() {
    /**
     * Slots already used by the caller; the selection limit is 6 minus this, so an extra of 2
     * allows 4 picks.
     */
    private var isSelectorNumbeTip = 0
    /**
     * Running count of chosen items, changed only by the item click handler.
     */
    private var isSelectorNumber = 0
    private var zmPermissionsDialog: ZmPermissionsTipDialogZmSG? = null
    /**
     * Items from the latest MediaStore scan; the same list is handed to the adapter, and click
     * positions index into it.
     */
    private var paths: MutableList<SGPhotoAlbumBean> = mutableListOf()
    private val mAdapter by lazy { DDZmChoosePictureAdapter(this) }
    private var photos: MutableList<String> = mutableListOf()
    /**
     * Chooses the result format in toPreview; 4 also narrows the limit.
     */
    private var contentType: Int? = 0

    override fun setLayoutId(): Int {
        return R.layout.sgkj_activity_photo_album
    }

    override fun initView(bundle: Bundle?) {
        //返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        intent?.let {
            isSelectorNumbeTip = it.getIntExtra("isSelectorqNumber", 0)
            contentType = it.getIntExtra("contentType", 0)
            // Overrides the extra so the limit becomes 6 - 5 = 1 picture.
            if (contentType == 4) {
                isSelectorNumbeTip = 5
            }
        }

        //沉浸式状态栏
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.ly_top_title))
        // The recycler view only gets its adapter and data inside getSystemPhotoList, after a
        // grant.
        checkAndRequestPermission()
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (view.id == R.id.image_select_status) {
                    // Only a new selection is blocked at the limit; tapping an already chosen item
                    // still deselects it. With a tip of 2 and 4 chosen, tapping an unchosen item
                    // shows the toast for 4.
                    if (isSelectorNumber == 6 - isSelectorNumbeTip && !paths[position].isChoose) {
                        Toast.makeText(
                            this@KJPhotoAlbumActivitySG,
                            "最多支持选择${6 - isSelectorNumbeTip}张",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        mAdapter.updateItems(position)
                        // isChoose is read after updateItems, so the count follows the item's new
                        // state.
                        if (paths[position].isChoose) {
                            isSelectorNumber++
                        } else {
                            isSelectorNumber--
                        }
                    }
                    // The label is refreshed on every icon tap, including a rejected one.
                    findViewById<TextView>(R.id.tv_selector_number).setText("已选择图片${isSelectorNumber}张")
                }
            }
        })

        //下一步
        var tv_next_step = findViewById<TextView>(R.id.tv_next_step)
        RxUtils.doubleClick(tv_next_step, object : RxUtils.OnEvent {
            override fun onEventClick() {
                // With nothing chosen, only a toast is shown and the screen stays open.
                if (isSelectorNumber > 0) {
                    showProgress()
                } else {
                    Toast.makeText(this@KJPhotoAlbumActivitySG, "请选择图片", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    override fun initData() {
    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        val rxPermissions = RxPermissions(this)
        // requestEach emits once per permission, so this runs for each of the two, and two grants
        // build the list twice.
        rxPermissions.requestEach(*permissions).subscribe { permission ->
            when {
                permission.granted -> {
                    getSystemPhotoList(this)
                }
                // A plain denial offers a retry (option 1); a denial without a rationale offers
                // the app's settings page (option 2).
                permission.shouldShowRequestPermissionRationale -> {
                    showPermissionDialog(1)
                }
                else -> {
                    showPermissionDialog(2)
                }
            }
        }
    }

    private fun showPermissionDialog(i: Int) {
        // The dialog is created once and reused; its listener is replaced on each call, so the
        // latest option decides what sure does.
        if (zmPermissionsDialog == null) {
            zmPermissionsDialog = ZmPermissionsTipDialogZmSG(this)
        }
        zmPermissionsDialog!!.setOnSelectButtonListener(object :
            ZmPermissionsTipDialogZmSG.OnSelectQuitListener {
            override fun sure() {
                if (i == 1) {
                    checkAndRequestPermission()
                } else {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts(
                        "package",
                        this@KJPhotoAlbumActivitySG.packageName, null
                    )
                    intent.data = uri
                    startActivity(intent)
                }
            }
        })
        zmPermissionsDialog!!.show()
    }

    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    @SuppressLint("SuspiciousIndentation")
    private fun showProgress() {
        // Rebuilt from the isChoose flags on each press, skipping null or empty paths.
        photos = mutableListOf<String>()
        for (i in paths.indices) {
            if (paths[i].isChoose) {
                val path = paths[i].path
                if (!path.isNullOrEmpty())
                    photos.add(paths[i].path!!)
            }
        }
        toPreview()
    }

    /**
     * 将所选图片返回给调用方
     */
    private fun toPreview() {
        val intent = Intent()
        if (contentType != null && contentType == 4) {
            intent.putExtra(
                "photos",
                SGPhotoAlbumBean(
                    paths = photos,
                    title = "拍照翻译" + DateUtils.convertMsToDate(System.currentTimeMillis())
                )
            )
            // 701 marks the contentType 4 result holding one bean; 101 below carries a plain path
            // list.
            setResult(701, intent)
        } else {
            intent.putStringArrayListExtra("photos", photos as ArrayList<String>)
            setResult(101, intent)
        }
        finish()
    }

    fun getSystemPhotoList(context: Context) {
        // Clearing first keeps repeated scans, such as one per granted permission, from
        // duplicating items.
        paths.clear()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver: ContentResolver = context.contentResolver
        // No projection, selection or sort, so every column of every image row is returned in the
        // default order.
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)

        // The early return and close only happen when the SDK level parses below 14. A parse
        // failure is swallowed. A null cursor later gives an empty album.
        if (cursor == null || cursor.count <= 0) {
            try {
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    cursor?.close()
                    return
                }
            } catch (e: Exception) {
            }
        }
        while (cursor != null && cursor.moveToNext()) {
            // The DATA column holds the file path; getColumnIndexOrThrow throws if it is missing.
            val path: String = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
            // 仅筛选图片格式
            var suffix = path.substring(path.lastIndexOf(".") + 1, path.length)
            suffix = suffix.lowercase()
            if (suffix == "jpg" || suffix == "png" || suffix == "jpeg" || suffix == "bmp") {
                if (File(path).exists()) { // 防止有些时候遍历到了照片却在文件系统中却不存在了
                    val item = SGPhotoAlbumBean()
                    item.path = path
                    paths.add(item)
                }
            }
        }
        try {
            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                cursor?.close()
            }
        } catch (e: Exception) {
        }
        // Releases the cursor on every path that reaches here.
        cursor?.close()

        val recyclerView = findViewById<RecyclerView>(R.id.rv_photo_album)
        recyclerView.adapter = mAdapter
        // The adapter receives the same list that click positions index into.
        mAdapter.setNewInstance(paths)
    }


}
