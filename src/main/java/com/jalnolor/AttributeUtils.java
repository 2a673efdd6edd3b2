/*
 * Counts and finds document attributes by id in list order. Null entries are skipped, and a null
 * list is treated as empty.
 */
package com.jalnolor;

import com.jalnolor.m.helper.DocumentAttribute;
import java.util.List;

/** Pages of a document: one per file attribute. */
public final class AttributeUtils {
    private AttributeUtils() {
    }

    public static int getPageCount(List<DocumentAttribute> attributes) {
        int count = 0;
        if (attributes != null) {
            String fileId = DocumentAttributeIds.photoAttributeId();
            for (DocumentAttribute attribute : attributes) {
                if (attribute != null && fileId.equals(attribute.getAttrID())) count++;
            }
        }
        return count;
    }

    /** The position-th attribute with the given id, or null. */
    public static DocumentAttribute findAttribute(List<DocumentAttribute> attributes, String attrId, int position) {
        if (attributes == null) return null;
        int index = 0;
        for (DocumentAttribute attribute : attributes) {
            // index moves on only at matching entries, so position counts among attributes with
            // the same id. For example, with ids A, B, A, asking for A at position 1 returns the
            // third entry.
            if (attribute != null && attrId.equals(attribute.getAttrID()) && index++ == position) return attribute;
        }
        return null;
    }
}
