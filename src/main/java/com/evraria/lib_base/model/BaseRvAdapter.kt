/*
 * Generic RecyclerView adapter backed by one mutable list: subclasses create a ViewBinding for
 * each view type and fill it for each item. When the list is empty and an empty-state binding has
 * been set, the adapter reports a single row of the empty type and uses that binding as the row's
 * holder. Otherwise it shows one row per item. Every data change redraws the whole list.
 */
package com.evraria.lib_base.model

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRvAdapter<T, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<BaseRvAdapter.BindingHolder>() {

    companion object {
        private const val TYPE_NULL = -1
    }

    val dataList = mutableListOf<T>()

    //列表为空时显示的布局
    private var nullBinding: ViewBinding? = null

    lateinit var mItemClickListener: OnListClickListener<T>

    abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    abstract fun bindView(binding: VB, entity: T, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(item: T) {
        dataList.add(item)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNullView(binding: ViewBinding) {
        nullBinding = binding
        notifyDataSetChanged()
    }

    fun setOnListClickListener(listener: OnListClickListener<T>) {
        mItemClickListener = listener
    }

    /**
     * An empty list with an empty view gives a count of 1. An empty list without one gives 0, so
     * nothing is shown.
     */
    override fun getItemCount() = if (dataList.isEmpty() && nullBinding != null) 1 else dataList.size

    override fun getItemViewType(position: Int) = if (dataList.isEmpty()) TYPE_NULL else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        if (viewType == TYPE_NULL) {
            // The same binding instance is handed out every time. This branch serves the single
            // empty row, which getItemCount offers only while nullBinding is set.
            return BindingHolder(nullBinding!!)
        }
        return BindingHolder(getViewBinding(viewType, LayoutInflater.from(context), parent))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        if (getItemViewType(position) != TYPE_NULL) {
            // The cast is unchecked. It relies on item rows having been created by getViewBinding,
            // which returns VB.
            bindView(holder.binding as VB, dataList[position], position)
        }
    }

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T)
    }
}
