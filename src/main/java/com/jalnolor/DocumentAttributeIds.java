/*
 * The ids are returned as strings; callers that need numbers parse them, as the upload code does
 * with toInt.
 */
package com.jalnolor;

/** Attribute type ids of a document's special attributes, as attrID / attributetypeid strings. */
public final class DocumentAttributeIds {
    /**
     * The private constructor means the class is never instantiated; only its static methods are
     * used.
     */
    private DocumentAttributeIds() {}

    /** The attribute naming which existing document an upload replaces (the license state for list 16). */
    public static String docIdAttributeId() {
        return "5";
    }

    /** A page of the document: its photo or file, with the stored path in S3B_path. */
    public static String photoAttributeId() {
        return "6";
    }

    public static String signatureAttrId() {
        return "7";
    }
}
