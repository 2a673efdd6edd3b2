/*
 * Schema that treats a message as a field set reached through FieldsSchema plus an optional
 * extension set reached through ExtensionSupport. hasExtensions is fixed at construction from the
 * default instance, and when it is false, merging, equality, hashing and size leave extensions
 * out. makeImmutable and isInitialized still consult the extension schema whatever the flag.
 * Writing fails as soon as the message holds any extension entry and only writes the field set
 * otherwise. New messages come from the default instance, either as a mutable copy or through its
 * builder.
 */
package com.jalnolor;

import java.util.Iterator;
import java.util.Map;

public final class MessageSchema implements ProviderResult {

    public final FieldsSchema info;

    public final boolean hasExtensions;

    public final ExtensionSupport extensionSchema;

    public final MessageInstance defaultInstance;

    public MessageSchema(FieldsSchema infoT, ExtensionSupport extensionSchemaT, MessageInstance defaultInstanceT) {
        this.info = infoT;
        // Computed once from the default instance, so it applies to every message this schema
        // handles.
        this.hasExtensions = extensionSchemaT.hasExtensions(defaultInstanceT);
        this.extensionSchema = extensionSchemaT;
        this.defaultInstance = defaultInstanceT;
    }

    public static MessageSchema create(FieldsSchema infoT, ExtensionSupport extensionSchemaT, MessageInstance defaultInstanceT) {
        return new MessageSchema(infoT, extensionSchemaT, defaultInstanceT);
    }

    @Override // com.jalnolor.ProviderResult
    public void mergeFrom(Object message, Object other) {
        SchemaUtils.mergeUnknownFields(this.info, message, other);
        if (this.hasExtensions) {
            SchemaUtils.mergeExtensions(this.extensionSchema, message, other);
        }
    }

    @Override // com.jalnolor.ProviderResult
    public void makeImmutable(Object message) {
        this.info.makeImmutable(message);
        // Extensions are made immutable even when hasExtensions is false.
        this.extensionSchema.makeImmutable(message);
    }

    @Override // com.jalnolor.ProviderResult
    public final boolean isInitialized(Object message) {
        // Only the extension set decides initialization; the field set is not checked.
        return this.extensionSchema.getExtensions(message).isInitialized();
    }

    @Override // com.jalnolor.ProviderResult
    public boolean isEqual(Object message, Object other) {
        // Field sets are compared first, so a mismatch there returns false without reading
        // extensions.
        if (!this.info.getFields(message).equals(this.info.getFields(other))) {
            return false;
        }
        if (!this.hasExtensions) {
            return true;
        }
        return this.extensionSchema.getExtensions(message).equals(this.extensionSchema.getExtensions(other));
    }

    @Override // com.jalnolor.ProviderResult
    public int getSerializedSize(Object message) {
        // Example: a field set of 10 bytes with 4 bytes of extensions gives 14 when hasExtensions
        // is true, and 10 otherwise.
        int infoHashCode = sizeOf(this.info, message) + 0;
        return this.hasExtensions ? infoHashCode + this.extensionSchema.getExtensions(message).getSerializedSize() : infoHashCode;
    }

    @Override // com.jalnolor.ProviderResult
    public Object newInstance() {
        MessageInstance instance = this.defaultInstance;
        // A GeneratedMessage default produces a mutable instance directly; any other default goes
        // through createBuilder().build().
        return instance instanceof GeneratedMessage ? ((GeneratedMessage) instance).newMutableInstance() : instance.createBuilder().build();
    }

    @Override // com.jalnolor.ProviderResult
    public int hashCodeOf(Object message) {
        int hash = this.info.getFields(message).hashCode();
        // Example: a field hash of 7 and an extension hash of 3 give 7 * 53 + 3 = 374.
        return this.hasExtensions ? (hash * 53) + this.extensionSchema.getExtensions(message).hashCode() : hash;
    }

    @Override // com.jalnolor.ProviderResult
    public void writeTo(Object message, FieldWriter writer) {
        // Extensions are checked before any field is written, so a message with an extension
        // produces no field output.
        Iterator it = this.extensionSchema.getExtensions(message).iterator();
        if (it.hasNext()) {
            // Any extension entry ends serialization with an exception.
            ExtensionKeys.check(((Map.Entry) it.next()).getKey());
            throw null;
        }
        writeFields(this.info, message, writer);
    }

    public final void writeFields(FieldsSchema schema, Object message, FieldWriter writer) {
        schema.writeTo(schema.getFields(message), writer);
    }

    public final int sizeOf(FieldsSchema schema, Object message) {
        return schema.getSerializedSize(schema.getFields(message));
    }
}
