/*
 * Runs a back-camera screen that takes a photo or picks album images and sends them to
 * TranslationActivity, along with the chosen source and target language codes and their labels.
 * initView wires the buttons and calls initCameta. initCameta creates the single-thread executor,
 * registers the display listener, and starts the camera only if CAMERA is already granted;
 * otherwise a shutter tap goes through RxPermissions first. startCamera binds the preview, capture
 * and analysis use cases once the provider future completes; onPause unbinds them and onResume
 * binds them again. Both the capture path and the album path end in the same TranslationActivity
 * launch, carrying an SGPhotoAlbumBean plus from, to, fromTxt and toTxt.
 */
package com.rs.memo.pickupl.ui.translation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.net.Uri
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGPhotoAlbumBean
import com.rs.memo.pickupl.ui.base.SGBaseVMFragment
import com.rs.memo.pickupl.ui.home.KJPhotoAlbumActivitySG
import com.rs.memo.pickupl.ui.home.dialog.ZmPermissionsTipDialogZmSG
import com.rs.memo.pickupl.utils.DateUtils
import com.rs.memo.pickupl.utils.FileUtil
import com.rs.memo.pickupl.utils.RxUtils
import com.rs.memo.pickupl.utils.StatusBarUtil
import com.rs.memo.pickupl.view.GridView
import com.rs.memo.pickupl.vm.TranslationViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.properties.Delegates
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TranslationFragment : SGBaseVMFragment<TranslationViewModel>() {

    /**
     * Created in initCameta and used by both the analyzer and the capture callback; onDestroy
     * shuts it down, so initCameta must have run before the fragment is destroyed.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Assigned only inside the provider future's listener, so it is null until the first
     * startCamera completes; while it is null, the unbindAll in onPause does nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    /**
     * Null until startCamera's listener builds it; the flash button and the display listener use
     * safe calls, so changes made earlier only reach the field, not the camera.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Built on the first tap of the language row and reused for every later tap.
     */
    var translationDialog: TranslationDialog? = null


    /**
     * The image paths placed in the bean for TranslationActivity; the shutter handler swaps in a
     * new empty list before each capture, so a capture launch carries exactly one path.
     */
    var photos: MutableList<String> = mutableListOf()
    /**
     * Set by onPause and cleared by onResume, so the camera is rebound only when returning from a
     * pause; the first resume leaves the start to initCameta.
     */
    private var isPauese: Boolean = false
    /**
     * from and to are the language codes passed as extras; fromTxt and toTxt are the matching
     * display labels. The language dialog's sure callback overwrites all four together.
     */
    var from = "auto"
    var to = "en"
    var fromTxt = "自动检测"
    var toTxt = "英语"

    /**
     * The steps run in this order: register the rotation listener, reset flashMode (which also
     * sets the icon), defer reading the display id until the view is laid out, then start the
     * camera if permission is already held.
     */
    private fun initCameta() {
        cameraExecutor = Executors.newSingleThreadExecutor()

        // 注册 DisplayListener
        displayManager.registerDisplayListener(displayListener, null)
        // Assigning this runs the observable, which calls requireView, so it must happen after the
        // view exists.
        flashMode = ImageCapture.FLASH_MODE_OFF

        // A view's display is only available once it is attached, so reading it inside post waits
        // until then.
        requireView().findViewById<PreviewView>(R.id.camera_view).post {
            displayId = requireView().findViewById<PreviewView>(R.id.camera_view).display.displayId
        }
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        }
    }

    private var permissionDialog: ZmPermissionsTipDialogZmSG? = null
    /**
     * One dialog instance is kept; its sure button opens this app's system details settings, where
     * the user can grant permissions by hand.
     */
    private fun showWaringDialog() {
        if (permissionDialog == null) {
            permissionDialog = ZmPermissionsTipDialogZmSG(requireActivity())
        }
        permissionDialog!!.setOnSelectButtonListener(object :
            ZmPermissionsTipDialogZmSG.OnSelectQuitListener {
            override fun sure() {
                permissionDialog!!.dismiss()
                var intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
                startActivityForResult(intent, 799);
            }
        })
        permissionDialog!!.show()
    }

    // 启动相机
    @SuppressLint("UnsafeOptInUsageError")
    private fun startCamera() {
        // getInstance returns a future; all binding happens in its listener, which runs on the
        // main executor, so the view lookups and toasts inside it run on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity())
        cameraProviderFuture.addListener({
            try {
                // The future has completed when the listener runs; if it failed, a toast is shown
                // and nothing is bound.
                cameraProvider = cameraProviderFuture.get()
            } catch (e: InterruptedException) {
                Toast.makeText(requireActivity(), "启动相机失败", Toast.LENGTH_SHORT).show()
                return@addListener
            } catch (e: ExecutionException) {
                Toast.makeText(requireActivity(), "启动相机失败", Toast.LENGTH_SHORT).show()
                return@addListener
            }

            // Falls back to rotation 0 when the preview view has no display yet, so the use cases
            // get a defined target rotation.
            val rotation =
                if (requireView().findViewById<PreviewView>(R.id.camera_view).display != null) requireView().findViewById<PreviewView>(
                    R.id.camera_view
                ).display.rotation else 0

            val cameraProvider =
                cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

            // Preview, capture and analysis all request 1080x1920 with the same rotation, so their
            // framing lines up; CameraX treats the size as a target and may pick a nearby
            // supported one.
            preview = Preview.Builder()
                .setTargetRotation(rotation)
                .setTargetResolution(Size(1080, 1920))
                .build()
            // The flash mode comes from the field, so a flash choice made before the camera
            // starts, or before a rebind in onResume, carries over.
            val imageCaptureBuilder = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                .setFlashMode(flashMode) // 设置初始闪光灯模式
                .setTargetRotation(rotation)
                .setTargetResolution(Size(1080, 1920))

            imageCapture = imageCaptureBuilder.build()
            // Setup ImageAnalysis
            val imageAnalysis = ImageAnalysis.Builder()
                .setTargetResolution(Size(1080, 1920))
                .setTargetRotation(rotation)
                .build()
            // Each frame is closed right away; CameraX delivers no further frames to the analyzer
            // until the current image is closed.
            imageAnalysis.setAnalyzer(cameraExecutor, ImageAnalysis.Analyzer { image ->
                // 处理分析结果
                val result = image.imageInfo.rotationDegrees
                image.close()
            })
            imageAnalysis.setAnalyzer(cameraExecutor, ImageAnalysis.Analyzer { image ->
                // 处理分析结果
                val result = image.imageInfo.rotationDegrees
                image.close()
            })

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            try {
                // Bind use cases to lifecycle
                cameraProvider.bindToLifecycle(
                    this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, imageAnalysis
                )
                preview?.setSurfaceProvider(requireView().findViewById<PreviewView>(R.id.camera_view).surfaceProvider)
            } catch (e: Exception) {
                Log.e("ComicCameraActivity", "Failed to bind use cases", e)
            }
        }, ContextCompat.getMainExecutor(requireActivity()))
    }

    // 记录闪光灯状态的变量
    private var flashMode by Delegates.observable(ImageCapture.FLASH_MODE_OFF) { _, _, newValue ->
        // 当闪光灯模式改变时调用这个 lambda 函数
        val iv_cameta_light = requireView().findViewById<ImageView>(R.id.iv_cameta_light)
        when (newValue) {
            ImageCapture.FLASH_MODE_ON -> iv_cameta_light.setImageResource(R.mipmap.camera_flash_on)
            else -> iv_cameta_light.setImageResource(R.mipmap.camera_flash_off)
        }
    }

    /**
     * Does nothing if startCamera's listener has not yet built imageCapture.
     */
    private fun takePicture() {
        val imageCapture =
            imageCapture ?: return

        // Create time-stamped output file to hold the image
        val metadata = ImageCapture.Metadata()

        // Marks the saved image as not mirrored.
        metadata.isReversedHorizontal = false

        // The file name is the current epoch milliseconds plus ".png", for example 123456789.png.
        val file = FileUtil.getSaveFile(
            requireContext(), System.currentTimeMillis().toString() + ".png"
        )

        // Create output options object which contains file + metadata
        val outputFileOptions =
            ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()

        // Set up image capture listener, which is triggered after photo has been taken
        imageCapture.takePicture(outputFileOptions,
            cameraExecutor,
            object : ImageCapture.OnImageSavedCallback {
                // A failure is only logged; photos stays empty and no preview screen is opened.
                override fun onError(exception: ImageCaptureException) {
                    Log.e("ComicCameraActivity", "Photo capture failed: ${exception.message}")
                    exception.printStackTrace()
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The callback arrives on cameraExecutor, so the list update and the activity
                    // launch move to the UI thread.
                    requireActivity().runOnUiThread {

                        photos.add(file.absolutePath)
                        toPreview()
                    }
                }
            })
    }

    //预览
    internal fun toPreview() {
        // The album title is the fixed label followed by the capture time formatted by DateUtils.
        var time = System.currentTimeMillis()
        var photoAlbumBean = SGPhotoAlbumBean(
            null,
            false,
            false,
            null,
            null,
            null,
            photos,
            "拍照翻译" + DateUtils.convertMsToDate(time)
        )
        // contentType 4 and request code 998 are the same values the album path uses in
        // onActivityResult.
        startActivityForResult(
            Intent(requireContext(), TranslationActivity::class.java).putExtra(
                "photos", photoAlbumBean
            ).putExtra("contentType", 4).putExtra("from", from).putExtra("to", to).putExtra(
                "fromTxt", fromTxt
            ).putExtra("toTxt", toTxt), 998
        )
    }

    override fun initView() {

        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById(R.id.ly_top_title))
        val iv_back = requireView().findViewById<ImageView>(R.id.iv_back)
        iv_back.visibility = View.GONE
        initCameta()
        // The grid button's isSelected state records whether the grid is showing. It starts false;
        // each click sets the icon and grid visibility for the opposite state, then flips the
        // flag.
        var iv_cameta_gril = R.id.iv_cameta_gril
        requireView().findViewById<ImageView>(iv_cameta_gril).isSelected = false
        requireView().findViewById<ImageView>(iv_cameta_gril).setOnClickListener {
            if (requireView().findViewById<ImageView>(iv_cameta_gril).isSelected) {
                requireView().findViewById<ImageView>(iv_cameta_gril)
                    .setImageResource(R.mipmap.camera_grid_off)
                requireView().findViewById<GridView>(R.id.gridview).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(iv_cameta_gril)
                    .setImageResource(R.mipmap.camera_grid_on)
                requireView().findViewById<GridView>(R.id.gridview).visibility = View.VISIBLE
            }
            requireView().findViewById<ImageView>(iv_cameta_gril).isSelected =
                !requireView().findViewById<ImageView>(iv_cameta_gril).isSelected
        }
        // 设置闪光灯按钮的点击监听器
        val button: ImageView = requireView().findViewById(R.id.iv_cameta_light)
        // Toggles between OFF and ON only. The new mode is also pushed to the bound imageCapture;
        // if the camera is not bound yet, the next startCamera reads it from the field.
        button.setOnClickListener {
            // 更新闪光灯模式
            flashMode = if (flashMode != ImageCapture.FLASH_MODE_OFF) {
                ImageCapture.FLASH_MODE_OFF
            } else {
                ImageCapture.FLASH_MODE_ON
            }

            // 应用新的闪光灯模式
            imageCapture?.flashMode = flashMode
        }
        RxUtils.doubleClick(requireView().findViewById<TextView>(R.id.album_button), object : RxUtils.OnEvent {
            override fun onEventClick() {
                checkAndRequestStoragePermission()
            }
        })


        // 预览
        RxUtils.doubleClick(requireView().findViewById<ImageView>(R.id.take_photo_button), object : RxUtils.OnEvent {
            override fun onEventClick() {
                // With CAMERA granted, the tap starts a fresh capture. Otherwise it asks for the
                // permission, and a grant starts the camera, so the user must tap again to take
                // the photo.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    photos = mutableListOf()
                    takePicture()
                }else{
                    checkAndRequestPermission()
                }
            }
        })
        RxUtils.doubleClick(requireView().findViewById<RelativeLayout>(R.id.ly_translation), object : RxUtils.OnEvent {
            override fun onEventClick() {
                //选择语言
                if (translationDialog == null) translationDialog = TranslationDialog(requireActivity(),mViewModel);
                translationDialog!!.showDialog(requireActivity().supportFragmentManager)
                translationDialog!!.setOnSelectButtonListener(object :
                    TranslationDialog.OnSelectContentListener {
                    // The picked codes and labels replace the current ones, and the two on-screen
                    // labels are updated, so every later launch uses the new pair.
                    override fun sure(fromLable: String, toLable: String, fromContent: String, toContent: String) {
                        from = fromLable
                        to = toLable
                        fromTxt = fromContent
                        toTxt = toContent
                        requireView().findViewById<TextView>(R.id.tv_form).text = fromContent
                        requireView().findViewById<TextView>(R.id.tv_to).text = toContent
                    }
                })
            }
        })


    }

    /**
     * Only the album result is handled: request 700 from checkAndRequestStoragePermission and result
     * code 701.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 检查请求码和结果码
        if (requestCode == 700 && resultCode == 701 && data != null) {
            // The bean returned by the album screen is forwarded as is, with the same language
            // extras that toPreview sends.
            var bean = data.getParcelableExtra<SGPhotoAlbumBean>("photos") as SGPhotoAlbumBean
            startActivityForResult(
                Intent(
                    requireContext(), TranslationActivity::class.java
                ).putExtra("photos", bean).putExtra("contentType", 4).putExtra("from", from)
                    .putExtra("to", to).putExtra("fromTxt", fromTxt).putExtra("toTxt", toTxt),
                998
            )// 拿到数据
        }
    }

    /**
     * Lazy, so the activity is only looked up on first use, from initCameta, after the fragment is
     * attached.
     */
    private val displayManager by lazy { requireActivity().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager }
    private var displayId: Int = -1

    /**
     * Keeps the capture rotation in sync with the display rotation.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
        // Runs for every display change without checking the id. It reads the rotation from the
        // preview view's display and updates only the capture use case's target rotation.
        override fun onDisplayChanged(displayId: Int) {
            requireView().findViewById<PreviewView>(R.id.camera_view)?.let { view ->
                Log.d("ComicCameraActivity", "Rotation changed: ${view.display.rotation}")
                imageCapture?.targetRotation = view.display.rotation
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the analysis and capture executor and removes the rotation listener registered in
        // initCameta.
        cameraExecutor.shutdown()
        displayManager.unregisterDisplayListener(displayListener)
    }

    //暂停页面释放，
    override fun onPause() {
        super.onPause()
        isPauese = true
        // Releases all bound use cases while paused; onResume binds them again.
        cameraProvider?.unbindAll()
    }

    override fun onResume() {
        super.onResume()
        // Rebinding happens only after a real pause and only if CAMERA is still granted. The flag
        // is cleared either way.
        if (isPauese) {
            // 检查相机权限
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startCamera()
            }
            isPauese = false
        }
    }

    override fun setLayoutResId(): Int {
        return R.layout.fragment_translation
    }

    override fun initVM(): TranslationViewModel {
        return getViewModel()
    }

    override fun startObserve() {

    }

    override fun initData() {
    }

    val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        // requestEach emits one result per permission; with only CAMERA in the array, this is a
        // single emission. A grant starts the camera, and both denial branches open the settings
        // dialog.
        RxPermissions(this).requestEach(
            *cameraPermissions
        ).subscribe { permission ->
            when {
                permission.granted -> {
                    startCamera()
                }

                permission.shouldShowRequestPermissionRationale -> {
                    showWaringDialog()
                }

                else -> {
                    showWaringDialog()
                }
            }
        }
    }

    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @SuppressLint("CheckResult")
    private fun checkAndRequestStoragePermission() {
        // requestEachCombined emits one result for all of storagePermissions, so the album opens once.
        RxPermissions(this).requestEachCombined(
            *storagePermissions
        ).subscribe { permission ->
            when {
                // The album opens with request code 700, which onActivityResult pairs with result
                // code 701 to read the chosen photos.
                permission.granted -> {
                    val intent = Intent(requireContext(), KJPhotoAlbumActivitySG::class.java).apply {
                        putExtra("contentType", 4)
                    }
                    startActivityForResult(intent, 700) // 使用 startActivityForResult
                }

                // A plain denial and a permanent denial lead to the same settings dialog.
                permission.shouldShowRequestPermissionRationale -> {
                    showWaringDialog()
                }

                else -> {
                    showWaringDialog()
                }
            }
        }
    }
}
