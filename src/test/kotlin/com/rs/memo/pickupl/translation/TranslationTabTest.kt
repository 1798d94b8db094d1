/*
 * Robolectric tests with native graphics for the translation tab and the screens it opens. They
 * cover the camera controls, the language pair dialog, the photo upload and result screen, gallery
 * picking, saving, the retake and close prompts, refused permissions, and the view model's error
 * flag. Before each test a local server is started at the app's API base URL, and Rx computation
 * work is moved onto a TestScheduler, so the click throttle only lets a click through when tap()
 * advances virtual time. shoot() gives the tab a file as the camera callback would. translated()
 * then builds the TranslationActivity from the intent the tab started and idles until a result or
 * an error arrives.
 */
package com.rs.memo.pickupl.translation

import android.Manifest.permission.*
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics.*
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.provider.MediaStore.Images.Media
import android.provider.Settings
import android.util.Base64
import android.util.Size
import android.view.*
import android.widget.*
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rs.memo.pickupl.AppTest
import com.rs.memo.pickupl.R
import com.rs.memo.pickupl.bean.SGPhotoAlbumBean
import com.rs.memo.pickupl.ui.home.KJPhotoAlbumActivitySG
import com.rs.memo.pickupl.ui.home.dialog.*
import com.rs.memo.pickupl.ui.translation.*
import com.rs.memo.pickupl.utils.FileUtil
import com.rs.memo.pickupl.vm.TranslationViewModel
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import standin.server.StandInServer
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslationTabTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Virtual time for the Rx computation scheduler; it moves only when advanceTimeBy is called.
     */
    private val clock = TestScheduler()

    @Before
    fun start() {
        StandInServer.start(app.getString(R.string.api_base_url))
        // Installed per test and cleared by hooks() afterwards, so no test inherits the virtual
        // clock.
        RxJavaHooks.setOnComputationScheduler { clock }
    }

    @After
    fun hooks() = RxJavaHooks.reset()

    /**
     * Runs main-looper tasks due within 200 ms of virtual time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    /**
     * Idles before each check so that posted UI work and network callbacks can make progress
     * between polls.
     */
    private fun until(condition: () -> Boolean) = waitFor { idle(); condition() }

    /** A tap as the user makes it (RxUtils lets one through per 2 s). */
    private fun tap(v: View) {
        // Three seconds clear the two-second throttle window opened by the previous tap, so
        // consecutive taps in one test are all accepted.
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        v.performClick()
        idle()
    }

    private fun <T : View> Activity.v(id: Int) = findViewById<T>(id)
    private fun <T : View> TranslationFragment.v(id: Int) = requireView().findViewById<T>(id)
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Compares pixels with the resource's bitmap. The casts fail if either drawable is not a
     * BitmapDrawable.
     */
    private fun ImageView.shows(id: Int) =
        (drawable as BitmapDrawable).bitmap.sameAs((ContextCompat.getDrawable(context, id) as BitmapDrawable).bitmap)

    /** The tab inside a plain activity, as the main screen adds it. */
    private fun tab() = TranslationFragment().also {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        idle()
    }

    /** A photographed page (a JPEG of noise) */
    private fun photo(w: Int = 1500, h: Int = 1500) = FileUtil.getSaveFile(app, "${System.nanoTime()}.png").apply {
        // Random pixels forced opaque. Noise barely compresses, so at quality 95 the file is large
        // and the upload's compression shows in its size.
        val pixels = IntArray(w * h) { Random.nextInt() or (0xFF shl 24) }
        outputStream().use { Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /** The result screen the tab opened, once the server has answered. */
    private fun translated(tab: TranslationFragment) = Robolectric.buildActivity(TranslationActivity::class.java,
        shadowOf(tab.requireActivity()).nextStartedActivityForResult.intent).setup().get().also {
        until { it.getMViewModel().translationResult.value != null || it.getMViewModel().errorFlag.value == true }
    }

    /** What takePicture's onImageSaved does with the file the camera wrote. */
    private fun shoot(tab: TranslationFragment = tab(), shot: File = photo()): TranslationActivity {
        // Replaces the photo list with the single file and previews it, skipping the camera.
        tab.photos = mutableListOf(shot.path)
        tab.toPreview()
        return translated(tab)
    }

    @Test
    fun job1_previewGridAndFlash() {
        shadowOf(app).grantPermissions(CAMERA)
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        // A limited-level back camera with sensor orientation 90, enough for CameraX to open it.
        mapOf(LENS_FACING to LENS_FACING_BACK, SENSOR_ORIENTATION to 90, INFO_SUPPORTED_HARDWARE_LEVEL to INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            .forEach { (key, value) -> shadowOf(back).set(key, value) }
        shadowOf(back).set(SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
            // Offers the same two output sizes for each of the three formats in that range.
            for (format in 0x21..0x23) listOf(Size(1920, 1080), Size(320, 240)).forEach { addOutputSize(format, it) }
        }.build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", back)
        val tab = tab()
        // Waits for the provider future to complete before get(), which would otherwise block the
        // main looper the test runs on.
        val camera = ProcessCameraProvider.getInstance(app).also { until { it.isDone } }.get()
        until { camera.availableCameraInfos[0].cameraState.value?.type == CameraState.Type.OPEN }

        val grid = tab.v<ImageView>(R.id.iv_cameta_gril)
        val light = tab.v<ImageView>(R.id.iv_cameta_light)
        assertTrue(light.shows(R.mipmap.camera_flash_off))
        grid.performClick(); light.performClick()
        // One click each turns on the grid overlay and the flash, changing both icons and showing
        // the grid view.
        assertTrue(grid.shows(R.mipmap.camera_grid_on) && light.shows(R.mipmap.camera_flash_on) && tab.v<View>(R.id.gridview).isShown)
        camera.shutdownAsync()
    }

    @Test
    fun job2_languagePairFollowsTheWheels() {
        val tab = tab()
        tap(tab.v(R.id.ly_translation))
        val dialog = tab.translationDialog!!.requireView()
        val (from, to) = listOf(R.id.ry_form, R.id.ry_to).map { dialog.findViewById<WheelView>(it) }
        // The source wheel lists 22 languages and the target wheel 21.
        assertEquals(listOf(22, 21), listOf(from, to).map { (it.getChildAt(0) as ViewGroup).childCount })
        from.scrollTo(0, from.height / 3)   // 英语 in the middle row
        to.scrollTo(0, to.height / 3 * 2)   // 日语
        idle()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("英语 日语", tab.v<TextView>(R.id.tv_form).text.toString() + " " + tab.v<TextView>(R.id.tv_to).text)

        // the server echoes the pair it was sent
        assertEquals("en jp", shoot(tab).getMViewModel().translationResult.value!!.let { it.from + " " + it.to })
    }

    @Test
    fun job2_aReopenedDialogLeavesNoObserverBehind() {
        val tab = tab()
        tap(tab.v(R.id.ly_translation))
        // The language list the first dialog observed.
        val first = tab.mViewModel.translations
        tab.translationDialog!!.requireView().findViewById<View>(R.id.tv_cancle).performClick()
        idle()
        tap(tab.v(R.id.ly_translation))
        // Cancelling the dialog must detach its observer, so the reopened dialog does not leave
        // two.
        assertFalse(first.hasObservers())
        val wheel = tab.translationDialog!!.requireView().findViewById<WheelView>(R.id.ry_form)
        // Still 22 entries, so reopening does not append the list a second time.
        assertEquals(22, (wheel.getChildAt(0) as ViewGroup).childCount)
    }

    @Test
    fun job3_photoIsCompressedUploadedAndShown() {
        val shot = photo()
        val result = shoot(shot = shot)
        assertEquals("翻译成功", ShadowToast.getTextOfLatestToast())
        // The server returns the page as Base64, decoded here to the bytes of the image that was
        // sent.
        val page = Base64.decode(result.getMViewModel().translationResult.value!!.pasteImg, Base64.DEFAULT)
        val sent = BitmapFactory.decodeByteArray(page, 0, page.size)
        // The 1500-pixel photo reaches the server 750 pixels wide and in fewer bytes than the
        // file.
        assertTrue("compressed before upload", page.size < shot.length() && sent.width == 750)
        assertTrue((result.v<ImageView>(R.id.iv_translation_content).drawable as BitmapDrawable).bitmap.sameAs(sent))
        assertEquals(listOf(true, true, false, false),
            listOf(R.id.tv_save, R.id.tv_agin_shoot, R.id.iv_close, R.id.scanner_view).map { result.v<View>(it).isShown })
    }

    @Test
    fun job4_pictureFromTheGallery() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // two pictures and a GIF, which the album leaves out
        val pictures = listOf("a.jpg", "b.png", "c.gif").map { name ->
            val uri = app.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.DISPLAY_NAME, name) })!!
            app.contentResolver.openOutputStream(uri)!!.use { it.write(photo(300, 300).readBytes()) }
            // Reads back each row's file path, which the result screen's photo list is compared
            // against.
            app.contentResolver.query(uri, null, null, null, null)!!.use { it.moveToFirst(); it.getString(it.getColumnIndexOrThrow(Media.DATA)) }
        }
        val tab = tab()
        tap(tab.v(R.id.album_button))
        val ask = shadowOf(tab.requireActivity()).nextStartedActivityForResult
        // The album is opened with content type 4, and a second intent must not follow.
        assertEquals(4, ask.intent.getIntExtra("contentType", 0))
        assertNull("the album opens once", shadowOf(tab.requireActivity()).nextStartedActivityForResult)
        val album = Robolectric.buildActivity(KJPhotoAlbumActivitySG::class.java, ask.intent).setup().get()
        idle()
        val list = album.v<RecyclerView>(R.id.rv_photo_album)
        // The GIF is left out, leaving the two pictures.
        assertEquals(2, list.adapter!!.itemCount)
        for (i in 0..1) list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.image_select_status).performClick()
        // Selecting the second picture is refused with the one-picture limit toast, so only the
        // first stays selected.
        assertEquals("最多支持选择1张", ShadowToast.getTextOfLatestToast())
        tap(album.v(R.id.tv_next_step))
        // The album answers with result code 701, which is then passed back to the tab.
        assertEquals(701, shadowOf(album).resultCode)
        shadowOf(tab.requireActivity()).receiveResult(ask.intent, 701, shadowOf(album).resultIntent)

        val result = translated(tab)
        // Only the first picture travels on to the result screen.
        assertEquals(pictures.take(1), result.intent.getParcelableExtra<SGPhotoAlbumBean>("photos")!!.paths)
        assertEquals("翻译成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job5_tapSwitchesOriginalAndTranslation() {
        val result = shoot()
        val page = result.v<ImageView>(R.id.iv_translation_content)
        val hint = result.v<TextView>(R.id.tv_qh)
        // The translated image shown first.
        val translation = (page.drawable as BitmapDrawable).bitmap
        assertEquals("点击图片切换原图", hint.text)
        tap(page)
        assertEquals("点击图片切换译图", hint.text)
        // The original is loaded asynchronously, so the drawable can be briefly empty after the
        // first tap.
        until { page.drawable != null }   // the original, loaded by Glide
        tap(page)
        assertEquals("点击图片切换原图", hint.text)
        // Switching back reuses the same bitmap object rather than decoding it again.
        assertSame(translation, (page.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun job6_saveWritesAJpegIntoTheGallery() {
        val result = shoot()
        tap(result.v(R.id.tv_save))
        val saved = File(ShadowMediaScannerConnection.getSavedPaths().single())
        assertEquals(setOf("image/jpeg"), ShadowMediaScannerConnection.getSavedMimeTypes())
        // FF D8 opens every JPEG file, so the saved file is a JPEG even though the source name
        // ends in .png.
        assertEquals(listOf(0xFF, 0xD8), saved.readBytes().take(2).map { it.toInt() and 0xFF })
        // Saving returns result code 999 and closes the screen.
        assertTrue(shadowOf(result).resultCode == 999 && result.isFinishing)
    }

    /**
     * Checks the latest dialog's title, then presses one of its buttons.
     */
    private fun tip(title: String, button: Int) = (ShadowDialog.getLatestDialog() as CommonTipDialogSG).run {
        assertEquals(title, text(R.id.tv_title))
        findViewById<View>(button).performClick()
    }

    @Test
    fun job7_retakeBackCloseAndTheNoTextTip() {
        val result = shoot()
        // Retake asks for confirmation first, and cancelling keeps the current result.
        tap(result.v(R.id.tv_agin_shoot))
        tip("重拍替换", R.id.tv_cancle)
        tap(result.v(R.id.iv_back))
        tip("提示", R.id.tv_cancle)
        assertFalse(result.isFinishing)
        // The system back button raises the same prompt as the back icon, and confirming finishes
        // the screen.
        result.onBackPressed()
        tip("提示", R.id.tv_confirm)
        assertTrue(result.isFinishing)

        // A file holding text instead of an image yields no translation, so the no-text tip
        // appears.
        val refused = shoot(shot = FileUtil.getSaveFile(app, "blank.png").apply { writeText("no picture") })
        val noText = ShadowDialog.getLatestDialog() as CommonTipDialogSG
        // This tip offers no cancel button, only a way forward.
        assertTrue(noText.text(R.id.tv_content).startsWith("没有检测到您要翻译的文字") && !noText.findViewById<View>(R.id.tv_cancle).isShown)
        tap(refused.v(R.id.iv_close))
        tip("提示", R.id.tv_confirm)
        assertTrue(refused.isFinishing)
    }

    @Test
    fun job7_theTipAlsoShowsWhenTheServerCannotBeReached() {
        // With the server down, the upload fails and the same no-text tip is shown.
        StandInServer.stop()
        shoot()
        assertTrue((ShadowDialog.getLatestDialog() as CommonTipDialogSG).text(R.id.tv_content).startsWith("没有检测到您要翻译的文字"))
    }

    private fun deny(activity: Activity) {
        val ask = shadowOf(activity).lastRequestedPermission
        // Answers the last request with -1, the platform's denied value, for every permission
        // asked.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { -1 })
        idle()
        (ShadowDialog.getLatestDialog() as ZmPermissionsTipDialogZmSG).run { assertTrue(isShowing); findViewById<View>(R.id.bt_setting).performClick() }
    }

    @Test
    fun job8_refusedPermissionShowsTheTip() {
        val tab = tab()
        tap(tab.v(R.id.take_photo_button))
        deny(tab.requireActivity())
        val settings = shadowOf(tab.requireActivity()).nextStartedActivityForResult.intent
        // The camera denial leads to this app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + app.packageName, settings.action + " " + settings.dataString)
        val gallery = tab()
        tap(gallery.v(R.id.album_button))                        // storage, for the gallery
        deny(gallery.requireActivity())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(gallery.requireActivity()).nextStartedActivityForResult.intent.action)

        // the album asks again when Android would explain why
        listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE).forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val album = Robolectric.buildActivity(KJPhotoAlbumActivitySG::class.java).setup().get()
        val first = shadowOf(album).lastRequestedPermission
        deny(album)
        // After the denial the album asks again, so the last request is a new object.
        assertNotSame(first, shadowOf(album).lastRequestedPermission)
    }

    @Test
    fun rules_aTokenTheServerDidNotIssueIsRefused() {
        val vm = koinGet<TranslationViewModel>()
        val image = MultipartBody.Part.createFormData("image", "page.jpg", photo(200, 200).asRequestBody())
        // A token the server never issued, with a minimal from/to pair and a small image.
        vm.requestTranslation("made-up", hashMapOf("from" to "zh".toRequestBody(), "to" to "en".toRequestBody()), image)
        assertTrue(await { vm.errorFlag })
    }

    @Test
    fun rules_anUploadThatFailsRaisesTheErrorFlag() {
        val vm = koinGet<TranslationViewModel>()
        StandInServer.stop()
        // Empty parameters and a 20-pixel image, sent while no server is listening.
        vm.requestTranslation("t", hashMapOf(), MultipartBody.Part.createFormData("image", "p.jpg", photo(20, 20).asRequestBody()))
        assertTrue(await { vm.errorFlag })
    }
}
