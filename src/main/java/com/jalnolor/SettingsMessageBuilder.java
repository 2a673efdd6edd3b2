/*
 * Builder over a SettingsMessage that starts from its default instance; each setter ensures the
 * held instance is mutable, writes one field (long for setTimeMillis, int for setCount) and
 * returns this for chaining.
 */
package com.jalnolor;

public final class SettingsMessageBuilder extends BaseRequestHandler implements ProtoMessageOrBuilder {
   public SettingsMessageBuilder(BuilderToken token) {
      super(SettingsMessage.getDefaultInstance());
   }

   public final SettingsMessageBuilder setTimeMillis(long value) {
      this.ensureMutable();
      SettingsMessage.setLongValue((SettingsMessage)this.instance, value);
      return this;
   }

   public final SettingsMessageBuilder setCount(int value) {
      this.ensureMutable();
      SettingsMessage.setIntValue((SettingsMessage)this.instance, value);
      return this;
   }
}
