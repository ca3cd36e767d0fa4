/*
 * Parcelable holder pairing a dose tree node with whether dose one was clicked.
 */
package com.dorviza.upadac.adapters.activity.trackdose

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.dorviza.upadac.pojo.TreeNode

@Parcelize
data class OralDose(var doseItem: TreeNode, val isDoseOneClicked: Boolean) : Parcelable
