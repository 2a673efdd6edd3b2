/*
 * Describes one document: its ids, name and status, its type choices, and its attributes, guides
 * and forms. It is Serializable, so every nested type must be Serializable as well.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DocumentData(
    val documentTypeId: String?,
    val docListID: String?,
    val docSchema: String?,
    val docID: String?,
    val docName: String?,
    var docStatus: String?,
    var docStatusId: String?,
    val expiring: String?,
    val docType: DocTypeOption?,
    val docTypes: ArrayList<DocTypeOption>?,
    val addmore: String?,
    val addMore: String?,
    val link: String?,
    val linkLabel: String?,
    val thinkificCourse: ThinkificCourseItem?,
    val rejectReason: String?,
    val attributes: ArrayList<DocumentAttribute>?,
    val mobileGuides: MobileGuides?,
    val forms: ArrayList<IntelyForm>?
) : Serializable
