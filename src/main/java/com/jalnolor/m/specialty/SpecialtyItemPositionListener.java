/*
 * Click callback that hands a clicked item position back to the adapter that owns it; the generic
 * invoke unboxes the Number argument and returns Unit, as Kotlin's Function1 requires.
 */
package com.jalnolor.m.specialty;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.jalnolor.SpecialtyAdapter;
import kotlin.Unit;

public final class SpecialtyItemPositionListener
  extends Lambda
  implements Function1
{
  public final SpecialtyAdapter adapter;
  
  public SpecialtyItemPositionListener(SpecialtyAdapter paramSpecialtyAdapter)
  {
    super(1);
    this.adapter = paramSpecialtyAdapter;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    invoke(((Number)paramObject).intValue());
    return Unit.INSTANCE;
  }
  
  public final void invoke(int paramInt)
  {
    this.adapter.onItemClicked(paramInt);
  }
}
