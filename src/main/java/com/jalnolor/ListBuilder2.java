/*
 * Builder over an IntListMessage that starts from the message's default instance; each add call
 * first ensures the held instance is mutable, then appends one value or all values from an
 * Iterable, and returns this for chaining.
 */
package com.jalnolor;

public final class ListBuilder2 extends BaseRequestHandler implements ProtoMessageOrBuilder {
   public ListBuilder2(BuilderToken token) {
      super(IntListMessage.getDefaultInstance());
   }

   public final ListBuilder2 addValues(Iterable values) {
      this.ensureMutable();
      IntListMessage.addAllValues((IntListMessage)this.instance, values);
      return this;
   }

   public final ListBuilder2 addValue(int value) {
      this.ensureMutable();
      IntListMessage.addValue((IntListMessage)this.instance, value);
      return this;
   }
}
