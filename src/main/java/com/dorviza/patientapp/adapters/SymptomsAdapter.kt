/*
 * Feeds a spinner's rows from ArrayAdapter's string items and draws each row as a CheckedTextView
 * inflated from custom_spinner_item. Every constructor forwards its arguments to the matching
 * ArrayAdapter constructor and fetches a LayoutInflater from the context. getView and
 * getDropDownView both hand off to createItemView, so the closed spinner and its drop-down list
 * show identical rows, whatever layout id the constructor was given.
 */
package com.dorviza.patientapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.dorviza.patientapp.R

/**
 * Only the MutableList constructors keep the list in symptoms. createItemView reads rows through
 * getItem, so rows are drawn whichever constructor built the adapter.
 */
class SymptomsAdapter : ArrayAdapter<String> {
    /**
     * Every constructor sets this, which is what lets createItemView dereference it with !!.
     */
    private var inflater: LayoutInflater? = null
    private var symptoms: MutableList<String>? = null

    constructor(context: Context, @LayoutRes resource: Int) : super(context, resource) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(context: Context, @LayoutRes resource: Int, @IdRes textViewResourceId: Int) : super(
        context,
        resource,
        textViewResourceId
    ) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(context: Context, @LayoutRes resource: Int, symptoms: MutableList<String>) : super(
        context,
        resource,
        symptoms
    ) {
        this.symptoms = symptoms
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(
        context: Context,
        @LayoutRes resource: Int,
        @IdRes textViewResourceId: Int,
        objects: Array<String>
    ) : super(context, resource, textViewResourceId, objects) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(context: Context, @LayoutRes resource: Int, objects: Array<String>) : super(
        context, resource, objects
    ) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(
        context: Context,
        @LayoutRes resource: Int,
        @IdRes textViewResourceId: Int,
        symptoms: MutableList<String>
    ) : super(context, resource, textViewResourceId, symptoms) {
        this.symptoms = symptoms
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Inflates a new view on every call and ignores any recycled view. attachToRoot false applies
     * the parent's layout params without adding the row to the parent. The cast throws
     * ClassCastException if the layout's root is not a CheckedTextView.
     */
    private fun createItemView(position: Int, parent: ViewGroup): View {
        val v = inflater!!.inflate(R.layout.custom_spinner_item, parent, false)

        val textView = v as CheckedTextView

        // getItem reads ArrayAdapter's own list, so position must be below getCount().
        textView.text = getItem(position)

        return v
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }

    override fun getView(position: Int, cnvertView: View?, parent: ViewGroup): View {
        return createItemView(position, parent)
    }
}
