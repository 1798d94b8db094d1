/*
 * Runs a photo-translation screen. It shows the first photo from the "photos" intent extra,
 * compresses it, fetches an access token and sends the image with a source/target language pair to
 * TranslationViewModel. The activity observes the view model's translationResult and errorFlag. A
 * successful result carries the translated image as a Base64 string, which is decoded into
 * translatedBitmap and shown in place of the photo. The user can tap the image to switch between
 * original and translation, change languages to re-run the request, or save the translated bitmap
 * as a JPEG. Saving returns result code 999 and closes the screen. Back, close and retake all go
 * through a confirm dialog that finishes the activity.
 */
package com.rs.memo.pickupl.ui.translation

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.api.ApiService
import com.rs.memo.pickupl.api.SGRetrofitClient
import com.rs.memo.pickupl.bean.BdTokenResponse
import com.rs.memo.pickupl.bean.SGPhotoAlbumBean
import com.rs.memo.pickupl.ui.base.SGBaseVMActivity
import com.rs.memo.pickupl.ui.home.dialog.CommonTipDialogSG
import com.rs.memo.pickupl.utils.FileUtil
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil
import com.rs.memo.pickupl.utils.ToastUtils
import com.rs.memo.pickupl.vm.TranslationViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.androidx.viewmodel.ext.android.getViewModel
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

class TranslationActivity : SGBaseVMActivity<TranslationViewModel>() {
    private var photos: SGPhotoAlbumBean? = null
    private var contentType = 0
    /**
     * Decoded from pasteImg in startObserve and set to null on error. Saving and the image toggle
     * both need it to be non-null.
     */
    private var translatedBitmap: Bitmap? = null
    private var dialog: ProgressDialogKJ? = null
    private var isLoad = false
    /**
     * Base64 text of the translated image from the last result. It is set to "" on error, so
     * isNullOrEmpty checks treat errors and empty results alike.
     */
    private var pasteImg: String? = null
    /**
     * Timer that hides the switch hint. It is disposed before each new downTime call, so an older
     * timer cannot hide a newer hint early, and it is disposed again in onDestroy.
     */
    private var progressDisposable: Disposable? = null

    // 显示切换提示，4秒后隐藏
    private fun downTime(imageType: Int) {
        // Records which image is now shown (1 means translated, 0 means original), so the hint
        // text names the other image.
        type = imageType
        findViewById<TextView>(R.id.tv_qh).visibility = View.VISIBLE
        if (type == 1){
            findViewById<TextView>(R.id.tv_qh).text = "点击图片切换原图"
        }else{
            findViewById<TextView>(R.id.tv_qh).text = "点击图片切换译图"

        }

        // Emits 0, 1, 2 and 3 at 0 s, 1 s, 2 s and 3 s and completes right after the fourth value.
        // Only the completion matters here: it hides the hint, about three seconds after
        // subscribing.
        progressDisposable = Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {

            }.doOnComplete {
                findViewById<TextView>(R.id.tv_qh).visibility = View.GONE
            }.subscribe()

    }

    override fun initData() {

    }

    /**
     * Only reached from the save button after translatedBitmap is checked for null. The progress
     * dialog is created once and reused on later saves.
     */
    private fun save() {
        if (dialog == null) {
            dialog = ProgressDialogKJ(this, 1)
        }
        dialog!!.showDialog(this.supportFragmentManager)
        // Using the current time in milliseconds as the file name gives each save its own .jpg in
        // the folder FileUtil picks.
        val path: File = FileUtil.getSaveSdFile(this, System.currentTimeMillis().toString() + ".jpg")
        if (saveBitmap(translatedBitmap!!, path)) {
            // Both the scanner connection and the broadcast ask the system media index to pick up
            // the new file so it appears in gallery apps.
            MediaScannerConnection.scanFile(this, arrayOf(path.absolutePath), arrayOf("image/jpeg"), null)
            sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://${path.absolutePath}")))
        } else {
            dialog!!.dismiss()
            ToastUtils.showShort("保存失败")
            return
        }

        // Result 999 is returned and the screen closes only once the file was written.
        setResult(999, Intent())
        finish()
    }

    override fun onBackPressed() {
        showBackTip()
    }

    /**
     * commonTipDialog is shared with the retake button, which sets a different title and text. So
     * the listener, title and text are set again on every call, not only when the dialog is
     * created.
     */
    private fun showBackTip() {
        if (commonTipDialog == null) {
            commonTipDialog = CommonTipDialogSG(this, "提示", "返回将放弃已拍摄页面，确认返回吗？")
        }
        commonTipDialog!!.setConfirmListen(object : CommonTipDialogSG.OnClickListen {
            override fun onClickConfrim() {
                finish()
            }
        })
        commonTipDialog!!.show()
        commonTipDialog!!.setTitle("提示")
        commonTipDialog!!.setType("返回将放弃已拍摄页面，确认返回吗？")
    }

    private fun showTip() {
        if (noTextTipDialog == null) {
            // Shown when no translated image is available, either after an error or when save is
            // tapped with nothing to save. Confirming closes the screen.
            noTextTipDialog = CommonTipDialogSG(this, "",  "没有检测到您要翻译的文字，请确认拍摄文字清晰，语言方向正确", false)
        }
        noTextTipDialog!!.show()
        noTextTipDialog!!.setConfirmListen(object : CommonTipDialogSG.OnClickListen {
            override fun onClickConfrim() {
                finish()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            showBackTip()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            showBackTip()
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            showBackTip()
        }

        // Reads the photos and the initial language pair. from and to are the codes sent to the
        // server, and fromTxt and toTxt are the labels shown in tv_form and tv_to.
        if (intent != null) {
            photos = intent.getParcelableExtra("photos")
            contentType = intent.getIntExtra("contentType",0)
            from = intent.getStringExtra("from").toString()
            to = intent.getStringExtra("to").toString()
            fromTxt = intent.getStringExtra("fromTxt").toString()
            toTxt = intent.getStringExtra("toTxt").toString()
            findViewById<TextView>(R.id.tv_form).text = fromTxt
            findViewById<TextView>(R.id.tv_to).text = toTxt
        }
        if (photos != null) {
            // Only the first path is used here and in every later load and upload, so a
            // multi-photo bean still translates one image.
            Glide.with(this).load(photos?.paths!![0]  ).into(findViewById<ImageView>(R.id.iv_translation_content))
            startTranslation()
        }


        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_agin_shoot), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Reuses the same dialog as the back tip and replaces its listener and texts.
                // Confirming just finishes the activity.
                if (commonTipDialog == null) {
                    commonTipDialog = CommonTipDialogSG(this@TranslationActivity, "重拍替换", "重拍替换将删除当前图片，确定重拍吗？")
                }
                commonTipDialog!!.setConfirmListen(object : CommonTipDialogSG.OnClickListen {
                    override fun onClickConfrim() {
                        finish()
                    }
                })
                commonTipDialog!!.show()
                commonTipDialog!!.setTitle("重拍替换")
                commonTipDialog!!.setType("重拍替换将删除当前图片，确定重拍吗？")
            }
        })

        RxUtils.doubleClick(findViewById<TextView>(R.id.tv_save), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // Saves only when a translated image exists and isLoad is false. Otherwise it
                // shows the no-text tip, which closes the screen on confirm.
                if (!pasteImg.isNullOrEmpty() && translatedBitmap != null) {
                    if (!isLoad)
                        showView()
                } else {
                    showTip()
                }

            }
        })
        RxUtils.doubleClick(findViewById<ImageView>(R.id.iv_translation_content), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (!pasteImg.isNullOrEmpty() && translatedBitmap != null) {
                    // Switches between the original photo (reloaded from its path through Glide)
                    // and the decoded bitmap. For example, with type 1 a tap shows the original
                    // and sets type to 0, and the next tap shows the translation again.
                    if (type == 1){
                        photos?.let {
                            Glide.with(this@TranslationActivity).load(it.paths!![0]  ).into(findViewById<ImageView>(R.id.iv_translation_content))
                        }
                        type = 0

                    }else{
                        findViewById<ImageView>(R.id.iv_translation_content).setImageBitmap(translatedBitmap)
                        type = 1
                    }
                    // Cancels the running hint timer before starting a new one. Otherwise the
                    // older timer would hide the new hint when it completed.
                    progressDisposable?.dispose()
                    downTime(type)
                }
            }
        })
        RxUtils.doubleClick(findViewById<RelativeLayout>(R.id.ly_translation), object : RxUtils.OnEvent {
            override fun onEventClick() {
                if (translationDialog == null)
                    // The language dialog is built once with the view model. Confirming a choice
                    // stores the new codes and labels and runs the whole compress-and-upload flow
                    // again on the same photo.
                    translationDialog = TranslationDialog(this@TranslationActivity, getMViewModel())
                translationDialog!!.showDialog(this@TranslationActivity.supportFragmentManager)
                translationDialog!!.setOnSelectButtonListener(object : TranslationDialog.OnSelectContentListener {
                    override fun sure(fromLable: String, toLable: String, fromContent: String, toContent: String) {
                        from = fromLable
                        to = toLable
                        fromTxt = fromContent
                        toTxt = toContent
                        findViewById<TextView>(R.id.tv_form).text = fromTxt
                        findViewById<TextView>(R.id.tv_to).text = toTxt
                        startTranslation()
                    }
                })

            }
        })

    }

    private var commonTipDialog: CommonTipDialogSG? = null
    private var noTextTipDialog: CommonTipDialogSG? = null
    private var translationDialog: TranslationDialog? = null
    private var from = "auto"
    private var to = "en"
    private var fromTxt = "自动检测"
    private var toTxt = "英语"
    /**
     * Starts at 1 because a successful result shows the translated image first.
     */
    private var type = 1

    override fun startObserve() {
        // A result with an empty or null pasteImg changes nothing, so the scanner view stays up
        // and the save and retake buttons stay hidden.
        mViewModel.translationResult.observe(this, Observer<TranslationResponse> {
            pasteImg = it.pasteImg
            if (!pasteImg.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_agin_shoot).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_save).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                findViewById<YSAutoScannerView>(R.id.scanner_view).visibility = View.GONE
                ToastUtils.showShort("翻译成功")
                // The server returns the image as Base64. It is decoded into bytes and then into a
                // Bitmap that the save button and the image toggle share.
                val decodedBytes: ByteArray = Base64.decode(pasteImg, Base64.DEFAULT)
                translatedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                findViewById<ImageView>(R.id.iv_translation_content).setImageBitmap(translatedBitmap)
                downTime(1)
            }
        })
        // Set by the view model or by the catch in startTranslation. It clears the result so the
        // save and toggle checks fail, restores the pre-result buttons and shows the no-text tip.
        mViewModel.errorFlag.observe(this, Observer<Boolean> {
            if (it){
                translatedBitmap = null
                pasteImg = ""
                findViewById<TextView>(R.id.tv_agin_shoot).visibility = View.GONE
                findViewById<TextView>(R.id.tv_save).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                showTip()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDisposable?.dispose()
    }

    /**
     * Writes the bitmap as a JPEG at full quality. It returns true only if compress and flush
     * throw nothing. The use block closes the stream on both paths, and either caught exception
     * makes it return false.
     */
    fun saveBitmap(bm: Bitmap, file: File): Boolean {
        try {
            FileOutputStream(file).use { fileOutputStream ->
                bm.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                fileOutputStream.flush()
            }
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
        }

        return false
    }

    private fun showView() {
        save()
    }

    //通过文件得到MultipartBody.Part
    fun getMultPart(file: File, partName: String): MultipartBody.Part {
        // Wraps the compressed file as a form part named by partName, with the file's own name as
        // the filename.
        val fileBody = RequestBody.create("File".toMediaTypeOrNull(), file)
        return MultipartBody.Part.createFormData(partName, file.name, fileBody)
    }

    private fun startTranslation() {
        findViewById<TextView>(R.id.tv_agin_shoot).visibility = View.GONE
        findViewById<TextView>(R.id.tv_save).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
        findViewById<YSAutoScannerView>(R.id.scanner_view).setText("")
        findViewById<YSAutoScannerView>(R.id.scanner_view).visibility = View.VISIBLE
        // 先压缩图片，再获取token并上传翻译
        Luban.with(this).load(photos!!.paths!![0]).ignoreBy(100).setCompressListener(object : OnCompressListener {
            override fun onStart() {
            }

            override fun onSuccess(file: File) {
                // The network calls run off the main thread. An exception from the token fetch is
                // caught here and raises errorFlag, as a failed upload does in the view model.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val service: ApiService = SGRetrofitClient(1).getService()
                        val response: BdTokenResponse = service.getToken()
                        // With an empty token no request is made and errorFlag is not raised, so
                        // the scanner view stays visible.
                        if (!response.access_token.isNullOrEmpty()) {
                            val map: HashMap<String, RequestBody> = HashMap()
                            map["from"] = getMutil(from)
                            map["to"] = getMutil(to)
                            // The fixed v and paste values are sent with every request next to the
                            // chosen language codes.
                            map["v"] = getMutil("3")
                            map["paste"] = getMutil("1")
                            getMViewModel().requestTranslation(response.access_token!!, map, getMultPart(file, "image"))
                        }
                    } catch (e: Exception) {
                        getMViewModel().errorFlag.postValue(true)
                    }
                }
            }

            // A compression failure is only logged. No request is made and the scanner view stays
            // up.
            override fun onError(e: Throwable) {
                Log.v("baiudorc", e.message.toString())
            }
        }).launch()
    }

    /**
     * Turns a plain string into a form field body for the multipart map built in startTranslation.
     */
    fun getMutil(value: String): RequestBody {
        return RequestBody.create("multipart/form-data".toMediaTypeOrNull(), value)
    }

    override fun initVM(): TranslationViewModel {
        return getViewModel(TranslationViewModel::class, null, null)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_translation
    }

    /**
     * Handles a replacement photo returned with request code 600 and result code 601. It swaps in
     * the new first path, reloads the image, resets the hint and re-runs the translation. Any
     * exception on this path is caught and ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 600 && resultCode == 601 && data != null) {
                val photoBean: SGPhotoAlbumBean = data.getParcelableExtra<Parcelable>("photos") as SGPhotoAlbumBean
                // Overwrites the first path in place, so later loads, toggles and uploads all use
                // the new photo.
                photos!!.paths!![0] = photoBean.paths!![0]
                if (photoBean.paths != null && photoBean.paths?.size!!>0) {
                    if (photos != null) {
                        Glide.with(this).load( photos!!.paths!![0]  ).into(findViewById<ImageView>(R.id.iv_translation_content))
                        // Stops any running hint timer. The hint is hidden until the new result
                        // calls downTime again.
                        progressDisposable?.dispose()
                        findViewById<TextView>(R.id.tv_qh).text = "点击图片切换原图"

                        findViewById<TextView>(R.id.tv_qh).visibility = View.GONE
                        startTranslation()
                    }
                }
            }
        }catch (e:Exception){

        }
    }

}
