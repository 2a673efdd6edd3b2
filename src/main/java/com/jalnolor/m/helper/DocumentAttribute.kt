/*
 * Describes one field of a document: its label, value, type, options, visibility, required flag
 * and constraints. Only value and S3B_path can change after creation.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DocumentAttribute(
    val attrID: String?,
    val label: String?,
    var value: String?,
    val dataType: String?,
    val typeOfAttribute: String?,
    var S3B_path: String?,
    val options: ArrayList<DocOption>?,
    val hidden: Boolean?,
    val required: Boolean?,
    val constraints: ArrayList<ConstraintAttributes>?,
) : Serializable
