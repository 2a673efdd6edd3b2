/*
 * Holds one entry of a document list, with every field nullable so partial records can be built;
 * attributes is a nullable list of DocumentAttribute.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class DocumentListData(
        val docTypeID: String?,
        val docListID: String?,
        val docSchema: String?,
        val docID: String?,
        val docType: String?,
        val docName: String?,
        val name: String?,
        var docStatus: String?,
        val expdate: String?,
        val expiring: String?,
        val image: String?,
        val isDoc: String?,
        val state: String?,
        val attributes: ArrayList<DocumentAttribute>?,
        val subTitle: String?,
        val icon: String?,
        val action: String?,
        val navigationUrl: String?
)
