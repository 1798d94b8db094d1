/*
 * Base for dialogs: subclasses supply the layout, width scale, animation and flags. This class
 * inflates the layout in onCreateView, sizes the window in onStart and plays the entry animation
 * in onViewCreated. Showing goes through show(), which uses isShown under DIALOG_LOCK to guard
 * against a second add, and dismiss() and onDismiss both clear that flag. After state is saved, a
 * reflective helper looks up a field and method on a superclass and invokes them, caching both for
 * later calls. A DialogListener can be stored for subclasses to call.
 */
package com.rs.memo.pickupl.ui.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.lang.reflect.Field
import java.lang.reflect.Method

abstract class SGBaseDialogFragment : DialogFragment() {

    lateinit var mRootView : View
    var widthScale: Float = 1.0f
    var width: Int = 0
    var dm: DisplayMetrics? = null
    var mDialogListener: DialogListener? = null
    private val DIALOG_LOCK = Any()
    /**
     * True while an add is committed. show() skips adding again until the dialog is dismissed.
     */
    private var isShown = false

    abstract fun setWidthScale(): Float
    abstract fun getLayoutId(): Int
    abstract fun getGravity(): Int
    abstract fun getX(): Int
    abstract fun getY(): Int
    abstract fun hasTitle(): Boolean
    abstract fun dimAmountIsZero(): Boolean
    abstract override fun isCancelable(): Boolean
    abstract fun animIn(): Int
    abstract fun animOut(): Int
    abstract fun viewCreated(view: View, savedInstanceState: Bundle?)
    abstract fun dismissDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the framework re-creates after a restore has lost its caller's listeners, so it
        // closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws unless the fragment is attached when its view is created.
        dm = activity!!.resources.displayMetrics
        // The no-title feature is requested before inflating, because Android needs window
        // features set before any content is added.
        if (!hasTitle()) {
            dialog?.let {
                it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        }
        // A layout id of 0 fails at once instead of inflating nothing.
        if (getLayoutId() == 0) {
            throw RuntimeException("需要设置布局文件")
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    fun setOnDialogListener(mDialogListener: DialogListener?) {
        this.mDialogListener = mDialogListener
    }

    interface DialogListener {
        fun onConfirm()

        fun onCancel()

        fun onLoadImgSuccess()

        fun onInputConfirm(vararg inputs: String)
    }

    override fun dismiss() {
        // The state-loss variant does not throw just because state was already saved; any other
        // exception is swallowed.
        synchronized(DIALOG_LOCK) {
            try {
                super.dismissAllowingStateLoss()
            } catch (ignored: Exception) {
            }
            // Cleared even when dismissal throws (e.g. not attached), so a later show() adds.
            isShown = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A cancel by back or outside touch bypasses dismiss(), so isShown is cleared here too.
        isShown = false
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The window background is made fully transparent, so only the inflated layout shows.
            it.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
            widthScale = setWidthScale()
            // A scale of 0 means wrap content. Otherwise the screen width is scaled, e.g. 1080 px
            // at 0.8 gives 864 px. dm is filled in onCreateView.
            if (widthScale == 0f) {
                width = WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                width = (dm!!.widthPixels * widthScale).toInt()
            }
            val params = it.attributes
            params.width = width
            it.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewCreated runs before mRootView is assigned, so subclass code in viewCreated must not
        // read mRootView; the lateinit would throw.
        viewCreated(view, savedInstanceState)
        mRootView = view
        // An animIn of 0 means no entry animation.
        if (animIn() != 0) {
            mRootView.startAnimation(AnimationUtils.loadAnimation(activity, animIn()))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        invokeFragmentManagerNoteStateNotSaved()
    }

    /**
     * Simple names that end the superclass walk in invokeFragmentManagerNoteStateNotSaved.
     */
    val activityClassName = arrayOf("Activity", "FragmentActivity")

    /**
     * Cached on first success along with noteStateNotSavedMethod; once both are set, later calls
     * skip the reflection.
     */
    var fragmentMgr: Any? = null

    var noteStateNotSavedMethod: Method? = null

    open fun invokeFragmentManagerNoteStateNotSaved() {
        try {
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod?.invoke(fragmentMgr)
                return
            }
            var cls: Class<*> = javaClass
            // Walks up from this class until a superclass's simple name matches an entry in
            // activityClassName. cls.superclass!! throws if the top of the chain is reached first,
            // and the catch below ends the call.
            do {
                cls = cls.superclass!!
            } while (!(activityClassName[0] == cls.simpleName || activityClassName[1] == cls.simpleName))

            // A missing field makes prepareField throw, which the catch swallows, leaving the
            // cache empty.
            val fragmentMgrField = prepareField(cls, "mFragments") ?: return
            val manager = fragmentMgrField.get(this)
            fragmentMgr = manager
            // A null manager leaves the method null, so ?.invoke does nothing and the next call
            // repeats the lookup.
            noteStateNotSavedMethod = if (manager != null) getDeclaredMethod(manager, "noteStateNotSaved") else null
            noteStateNotSavedMethod?.invoke(fragmentMgr)
        } catch (e: java.lang.Exception) {

        }
    }

    @Throws(NoSuchFieldException::class)
    open fun prepareField(c: Class<*>, fieldName: String): Field? {
        var field: Field? = null
        try {
            // getDeclaredField sees only fields declared on c itself, not inherited ones; a miss
            // throws NoSuchFieldException to the caller.
            field = c.getDeclaredField(fieldName)
            field!!.isAccessible = true
        } finally {
            c.superclass
        }
        return field
    }

    open fun getDeclaredMethod(`object`: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var method: Method? = null
        var cls: Class<*> = `object`.javaClass
        // Searches the object's class and then each superclass, stopping before Object. Returns
        // null when no class declares a method with this name and these parameter types.
        while (cls != Any::class.java) {
            try {
                method = cls.getDeclaredMethod(methodName, *parameterTypes)
                break
            } catch (ignore: Exception) {
                cls = cls.superclass!!;
            }
        }
        return method
    }

    fun show(manager: FragmentManager) {
        // Applies the subclass's isCancelable() before the dialog is added.
        setCancelable(isCancelable())
        synchronized(DIALOG_LOCK) {
            // A remove of this fragment is committed before the add check; commit() is
            // asynchronous, so both transactions run after this method returns.
            manager.beginTransaction().remove(this).commit()
            if (!isShown) {
                try {
                    // If the fragment is still added, dismiss() runs first and resets isShown. The
                    // add happens only when isAdded is false afterwards.
                    if (isAdded) {
                        dismiss()
                    }
                    if (!isAdded) {
                        val ft: FragmentTransaction = manager.beginTransaction()
                        // Added with no container, so the fragment shows as a dialog under a fixed
                        // tag.
                        ft.add(this, "BaseDialogFragment")
                        ft.commit()
                        isShown = true
                    }
                } catch (ignored: Exception) {
                    // Any failure leaves isShown false, so a later show() tries again.
                    isShown = false
                }
            }
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        val prev: Fragment? = fragmentManager.findFragmentByTag(tag)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        // The add itself is done by show(), with its isShown guard.
        show(fragmentManager)
    }
}
