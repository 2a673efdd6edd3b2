/*
 * Evaluates the seven bitwise operators. The constructor adds each one to the inherited collection
 * a. a(name, evaluator, arguments) resolves the name to an at7 constant with ad8.e and evaluates
 * each argument through evaluator.b. It converts the results with ad8.b or ad8.d, applies the
 * matching Java operator and wraps the result as a double in zm7. Operators whose ordinal falls
 * outside 4 to 10 go to super.b(name).
 */
package com.jalnolor;

import java.util.List;

public final class BitwiseFunctions extends xp7 {
   public BitwiseFunctions () {
      a.add(at7.BITWISE_AND);
      a.add(at7.BITWISE_LEFT_SHIFT);
      a.add(at7.BITWISE_NOT);
      a.add(at7.BITWISE_OR);
      a.add(at7.BITWISE_RIGHT_SHIFT);
      a.add(at7.BITWISE_UNSIGNED_RIGHT_SHIFT);
      a.add(at7.BITWISE_XOR);
   }

   @Override
   public final ro7 a (String name, qa8 evaluator, List arguments) {
      at7 operator = ad8.e(name);
      // Cases are the operators' ordinals, from BITWISE_AND (4) to BITWISE_XOR (10)
      switch (operator.ordinal()) {
         case 4:
            ad8.h(at7.BITWISE_AND.name(), 2, arguments);
            return new zm7((double)(ad8.b(evaluator.b((ro7)arguments.get(0)).zzh()) & ad8.b(evaluator.b((ro7)arguments.get(1)).zzh())));
         case 5:
            ad8.h(at7.BITWISE_LEFT_SHIFT.name(), 2, arguments);
            // The shift count is masked with 31, so only its low five bits count; e.g. a count of
            // 33 shifts by 1. The right shifts below mask the same way.
            return new zm7((double)(ad8.b(evaluator.b((ro7)arguments.get(0)).zzh()) << (int)(ad8.d(evaluator.b((ro7)arguments.get(1)).zzh()) & 31L)));
         case 6:
            ad8.h(at7.BITWISE_NOT.name(), 1, arguments);
            return new zm7((double)(~ad8.b(evaluator.b((ro7)arguments.get(0)).zzh())));
         case 7:
            ad8.h(at7.BITWISE_OR.name(), 2, arguments);
            return new zm7((double)(ad8.b(evaluator.b((ro7)arguments.get(0)).zzh()) | ad8.b(evaluator.b((ro7)arguments.get(1)).zzh())));
         case 8:
            ad8.h(at7.BITWISE_RIGHT_SHIFT.name(), 2, arguments);
            return new zm7((double)(ad8.b(evaluator.b((ro7)arguments.get(0)).zzh()) >> (int)(ad8.d(evaluator.b((ro7)arguments.get(1)).zzh()) & 31L)));
         case 9:
            ad8.h(at7.BITWISE_UNSIGNED_RIGHT_SHIFT.name(), 2, arguments);
            // Unlike the signed shift, the left operand here is converted with ad8.d rather than
            // ad8.b.
            return new zm7((double)(ad8.d(evaluator.b((ro7)arguments.get(0)).zzh()) >>> (int)(ad8.d(evaluator.b((ro7)arguments.get(1)).zzh()) & 31L)));
         case 10:
            ad8.h(at7.BITWISE_XOR.name(), 2, arguments);
            return new zm7((double)(ad8.b(evaluator.b((ro7)arguments.get(0)).zzh()) ^ ad8.b(evaluator.b((ro7)arguments.get(1)).zzh())));
         // Names that resolve to an operator this class does not handle fall through to the parent
         // class.
         default:
            return super.b(name);
      }
   }
}
