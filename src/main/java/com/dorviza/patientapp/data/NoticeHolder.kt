/*
 * Plain mutable holder for a list of pain entries, which starts empty.
 */
package com.dorviza.patientapp.data

class NoticeHolder {
    var notices: List<PainEntry> = ArrayList()
}
