/*
 * Shows the device's contacts in a list with a letter side bar for jumping to a letter's first
 * entry. initView binds the list and side bar and checks the contact permissions. If they are
 * missing, the empty view becomes a tap target that requests them and then loads; otherwise it
 * loads at once. initData reads the contacts off the main thread, converts them with PinyinUtils
 * into pinList, then fills the adapter and wires the side bar on the UI thread. MainScope runs the
 * load and is cancelled in onDestroy.
 */
package com.evraria.module_wireless_ransmission.fragment

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.XXPermissions
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.evraria.module_permission.requestPermission
import com.evraria.module_wireless_ransmission.adapter.WirelessContactsAdapter
import com.evraria.module_wireless_ransmission.databinding.AdapterWirelessNullBinding
import com.evraria.module_wireless_ransmission.databinding.FragmentWirdlessContactsBinding
import com.evraria.module_wireless_ransmission.entity.PinYinContactsInfoEntity
import com.evraria.module_wireless_ransmission.util.PinyinUtils
import com.evraria.module_wireless_ransmission.util.ReadContactsUtils
import com.evraria.module_wireless_ransmission.view.SideBar
import com.kongzue.dialogx.dialogs.WaitDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * @Description 通讯录
 */
class WirelessContantFragment : BaseViewModelFragment<FragmentWirdlessContactsBinding, BaseViewModel>() {
    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun createViewBinding(): FragmentWirdlessContactsBinding {
        return FragmentWirdlessContactsBinding.inflate(layoutInflater)
    }

    private val contactsAdapter by lazy { WirelessContactsAdapter(requireContext()) }
    /**
     * Stays null until a non-empty load finishes, so before that the side bar has no listener and
     * cannot jump.
     */
    private var pinList: List<PinYinContactsInfoEntity>? = null
    /**
     * Owns the loading coroutine, and onDestroy cancels it.
     */
    private val scope = MainScope()
    private val permissions = mutableListOf(
        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
    )

    override fun initView(view: View) {
        binding.slide.setTextDialog(binding.tvDialog)
        binding.rvNumber.adapter = contactsAdapter
        binding.rvNumber.layoutManager = LinearLayoutManager(requireContext())
        // Checked once when the view is created; the result decides both the empty view's text and
        // whether tapping it asks for permission.
        val isGranted = XXPermissions.isGranted(requireActivity(), permissions)
        val itemView =
            AdapterWirelessNullBinding.inflate(layoutInflater, binding.rvNumber, false)
        if (!isGranted) {
            itemView.tvPermission.text = "未获取权限，无法获得数据，点击申请权限"
            itemView.root.setOnClickListener {
                // initData runs only from the callback given to requestPermission, not right after
                // the tap.
                requestPermission(this, permissions) {
                    initData()
                }
            }
        } else {
            this.initData()
            itemView.tvPermission.text = "空空如也哦~"
        }
        // The same inflated view becomes the adapter's empty state in both branches; only its text
        // and click behaviour differ.
        contactsAdapter.setNullView(itemView)
    }


    private fun initData() {
        scope.launch(Dispatchers.IO) {
            WaitDialog.show("请稍后...")
            val contacts = ReadContactsUtils.loadContacts(requireContext())
            // With no contacts, the dialog is closed and pinList stays null, so the empty view
            // stays and no side bar listener is set.
            if (contacts.size <= 0) {
                WaitDialog.dismiss()
                return@launch
            }
            pinList = PinyinUtils.HanToPin(contacts)
            // The adapter and views are only touched here, on the UI thread, after the IO work is
            // done.
            ThreadUtils.runOnUiThread {
                WaitDialog.dismiss()
                pinList?.let {
                    contactsAdapter.refreshData(it)
                }
                // The side bar can only jump once the sorted list has been loaded
                pinList?.let { list ->
                    binding.slide.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
                        // s indexes SideBar.characters. The first entry whose itemName equals that
                        // letter is scrolled to and the letter popup shown. For example, with
                        // itemNames [A, A, C], touching A jumps to 0, while B matches nothing and
                        // hides the popup at index 2. An empty list leaves the popup as it is.
                        override fun onTouchingLetterChanged(s: Int) {
                            val character = SideBar.characters[s]
                            for (i in list.indices) {
                                if (character == list[i].itemName) {
                                    moveToPosition(i)
                                    binding.tvDialog.visibility = View.VISIBLE
                                    break
                                }
                                if (i == list.size - 1) {
                                    binding.tvDialog.visibility = View.INVISIBLE
                                }

                            }
                        }
                    })
                }
            }
        }

    }

    /**
     * -1 is ignored. scrollToPositionWithOffset with offset 0 puts the item at the top, not just
     * somewhere on screen.
     */
    private fun moveToPosition(position: Int) {
        if (position != -1) {
            binding.rvNumber.scrollToPosition(position)
            (binding.rvNumber.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
