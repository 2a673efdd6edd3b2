/*
 * Holds a document group's title, subtitle, description and list of sub-groups, all nullable.
 */
package com.jalnolor.m.fragments

import androidx.annotation.Keep

@Keep
data class DocumentGroup (val groupTitle:String?, val groupSubTitle:String?, val groupDescription:String?,
                          val subGroups:ArrayList<DocumentSubGroup>?)
