/*
 * Requests a list of runtime permissions through XXPermissions and runs the block only when all of
 * them are granted. If they are already granted, the block runs at once and no dialog appears.
 * Otherwise a dialog listing each permission name stays open during the request and is dismissed
 * on either result. The Fragment overload and both extensions forward to the activity version, and
 * JvmName gives the extensions Java names that do not clash with the top-level overloads.
 */
package com.evraria.module_permission

import android.app.AlertDialog
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evraria.module_permission.databinding.PermissionPermissionItemBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 申请权限，全部授予后执行 block；申请时列出所申请的权限
 */
fun requestPermission(activity: FragmentActivity, permissions: List<String>, block: () -> Unit) {
    if (XXPermissions.isGranted(activity, permissions)) {
        block()
        return
    }
    val content = LinearLayout(activity)
    content.orientation = LinearLayout.VERTICAL
    permissions.forEach {
        PermissionPermissionItemBinding.inflate(activity.layoutInflater, content, true).permissionText.text = it
    }
    val dialog = AlertDialog.Builder(activity).setView(content).show()
    XXPermissions.with(activity).permission(permissions).request(object : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            dialog.dismiss()
            // A partial grant still closes the dialog but skips the block.
            if (allGranted) {
                block()
            }
        }

        // Denial only closes the dialog, and the block is not called.
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            dialog.dismiss()
        }
    })
}

fun requestPermission(fragment: Fragment, permissions: List<String>, block: () -> Unit) =
    requestPermission(fragment.requireActivity(), permissions, block)

@JvmName("requestActivityPermission")
fun FragmentActivity.requestPermission(permissions: List<String>, block: () -> Unit) =
    requestPermission(this, permissions, block)

@JvmName("requestFragmentPermission")
fun Fragment.requestPermission(permissions: List<String>, block: () -> Unit) =
    requestPermission(requireActivity(), permissions, block)
