/*
 * Holds one subgroup of documents: a nullable title, subtitle, icon string and document list,
 * marked @Keep against removal or renaming when code is shrunk.
 */
package com.jalnolor.m.fragments

import androidx.annotation.Keep
import com.jalnolor.m.helper.DocumentListData
import java.util.ArrayList

@Keep
data class DocumentSubGroup(val subGroupTitle: String?,
                            val subGroupSubTitle: String?,
                            val icon: String?,
                            val documents: ArrayList<DocumentListData>?)
