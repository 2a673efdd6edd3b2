/*
 * Decides a document's expiry state from its attribute list and list fields, and every check reads
 * the date through getExpirationDate.
 */
package com.jalnolor

import com.jalnolor.m.Tools
import com.jalnolor.m.helper.DocumentListData

/** Expiry state of a document in the documents list; attribute "4" is its tracked expiration date. */
object DocumentStatusHelper {
    private const val PATTERN = "yyyy-MM-dd"

    fun hasExpirationDate(doc: DocumentListData) = !doc.expdate.isNullOrBlank()

    fun hasTrackedExpiration(doc: DocumentListData) =
        !doc.attributes?.firstOrNull { it?.attrID == "4" }?.value.isNullOrBlank()

    /**
     * A blank attribute value falls through to expdate, which may itself be null or blank, and
     * then both date checks below report false.
     */
    fun getExpirationDate(doc: DocumentListData): String? =
        doc.attributes?.firstOrNull { it?.attrID == "4" }?.value?.takeIf { it.isNotBlank() } ?: doc.expdate

    /**
     * A docStatus of "Expired" counts even with no date at all.
     */
    fun isExpired(doc: DocumentListData) =
        doc.docStatus == "Expired" ||
            (!getExpirationDate(doc).isNullOrBlank() && Tools.isDateExpired(getExpirationDate(doc), PATTERN))

    /**
     * Expired documents are excluded first, so a document is never both expired and expiring soon.
     */
    fun isExpiringSoon(doc: DocumentListData) =
        !isExpired(doc) && !getExpirationDate(doc).isNullOrBlank() &&
            Tools.isDateExpiringSoon(getExpirationDate(doc), PATTERN)
}
