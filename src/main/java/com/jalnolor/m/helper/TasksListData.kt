/*
 * Holds seven nullable TaskData values under fixed property names, so readers must null-check each
 * one.
 */
package com.jalnolor.m.helper

import androidx.annotation.Keep

@Keep
data class TasksListData(
    val Interview: TaskData?,
    val Account: TaskData?,
    val Profile: TaskData?,
    val References: TaskData?,
    val Documents: TaskData?,
    val Payments: TaskData?,
    val WorkAuth: TaskData?
)
