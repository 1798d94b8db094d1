/*
 * Stand-in for RxPermissions 3 (com.tbruyelle.rxpermissions3, served only by JitPack, not here): the
 * members the app calls. requestEach asks Android for the permissions not yet granted, through a
 * headless fragment, and emits one Permission per name, granted ones at once; requestEachCombined
 * emits one for them all.
 */
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

class RxPermissions private constructor(private val manager: () -> FragmentManager) {
    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })
    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val fm = manager()
        val asker = fm.findFragmentByTag(TAG) as RxPermissionsFragment?
            ?: RxPermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        asker.ask(permissions, emitter)
    }

    /** One Permission for them all: granted if all are, rationale if any asks for one. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        requestEach(*permissions).toList().map { all ->
            Permission(all.joinToString { it.name }, all.all { it.granted }, all.any { it.shouldShowRequestPermissionRationale })
        }.toObservable()

    private companion object {
        const val TAG = "RxPermissions"
    }
}

/** The headless fragment that asks and receives the answers. */
class RxPermissionsFragment : Fragment() {
    private val waiting = HashMap<Int, ObservableEmitter<Permission>>()
    private var nextCode = 1

    fun ask(permissions: Array<out String>, emitter: ObservableEmitter<Permission>) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
        }
        permissions.filter { it !in missing }.forEach { emitter.onNext(Permission(it, true, false)) }
        if (missing.isEmpty()) return emitter.onComplete()
        waiting[nextCode] = emitter
        @Suppress("DEPRECATION")
        requestPermissions(missing.toTypedArray(), nextCode++)
    }

    @Deprecated("the answer to requestPermissions")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val emitter = waiting.remove(requestCode) ?: return
        permissions.forEachIndexed { i, name ->
            val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
            emitter.onNext(Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)))
        }
        emitter.onComplete()
    }
}
