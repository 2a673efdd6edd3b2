/*
 * Holds a titled, labelled pair of SpecificationValue entries with an optional link and its label.
 */
package com.jalnolor.m

import androidx.annotation.Keep
import com.jalnolor.SpecificationValue

@Keep
data class DocumentSpecification(
        val title: String,
        val data: SpecificationValue,
        val link: String?,
        val linkLabel: String?,
        val label: String,
        val `val`: SpecificationValue,
)
