// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3.RxPermissions): a small stand-in with only
// what the app uses, because that library is not served here.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

class RxPermissions(private val activity: FragmentActivity) {

    /**
     * Emits once whether all the permissions are granted now, as the platform reports them. Any
     * missing ones are asked for as well; the user's answer is not awaited, so it counts from the
     * next request on.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!granted) {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE)
        }
        return Observable.just(granted)
    }

    companion object {
        private const val REQUEST_CODE = 42
    }
}
