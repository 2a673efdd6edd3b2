/*
 * Implements a two-argument "getValue" call. Both arguments are evaluated and the first, as a
 * string, is looked up in variables. A hit is wrapped in mp7; a null result returns the evaluated
 * second argument as the default.
 */
package com.jalnolor;

import java.util.List;

public final class GetValueFunction extends gn7 {
   public final fr8 variables;

   public GetValueFunction (bq8 tag, String callName, fr8 variables) {
      super("getValue");
      this.variables = variables;
   }

   @Override
   public final ro7 c (qa8 evaluator, List ins) {
      ad8.h("getValue", 2, ins);
      ro7 key = evaluator.b((ro7)ins.get(0));
      ro7 defaultValue = evaluator.b((ro7)ins.get(1));
      String keyString = key.a();
      String found = this.variables.zza(keyString);
      return found != null ? new mp7(found) : defaultValue;
   }
}
