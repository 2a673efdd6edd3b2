package com.jalnolor

import androidx.annotation.Keep

/** A value in a document specification (DOCUMENT_SPEC); nothing reads into it yet. */
@Keep
class SpecificationValue
