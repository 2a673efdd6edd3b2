/*
 * Builds Sequence objects from an iterator or from generator functions. The iterator form and the
 * seedless generator form go through constrainOnce, which adds a ConstrainedOnceSequence only when
 * the sequence is not one already. The seeded form is returned without that wrapper.
 */
package com.jalnolor;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SequencesKt extends SequencesJvmKt {
   public static final Sequence asSequence(Iterator source) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      // Every iterator() call on this anonymous Sequence returns the same source iterator.
      return constrainOnce(new Sequence() {
         @Override
         public Iterator iterator() {
            return source;
         }
      });
   }

   public static final Sequence constrainOnce(Sequence sequence) {
      Intrinsics.checkNotNullParameter(sequence, "<this>");
      return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence;
   }

   public static final Sequence generateSequence(Function0 nextFunction) {
      Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");
      // Ignores the previous element and asks the function for the next one.
      final class NextFromFunction extends Lambda implements Function1 {
         public NextFromFunction() {
            super(1);
         }

         @Override
         public final Object invoke(Object it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return nextFunction.invoke();
         }
      }
      // nextFunction is passed both as the initial supplier and, through NextFromFunction, as the
      // step function.
      return constrainOnce(new GeneratorSequence(nextFunction, new NextFromFunction()));
   }

   public static final Sequence generateSequence(Object seed, Function1 nextFunction) {
      Intrinsics.checkNotNullParameter(nextFunction, "nextFunction");
      final class SeedSupplier extends Lambda implements Function0 {
         public SeedSupplier() {
            super(0);
         }

         @Override
         public final Object invoke() {
            return seed;
         }
      }
      // A null seed returns EmptySequence without touching nextFunction. Otherwise SeedSupplier
      // hands out the same seed object.
      return seed == null ? EmptySequence.INSTANCE : new GeneratorSequence(new SeedSupplier(), nextFunction);
   }
}
