/*
 * Failure callback for saving provider specialties. It ignores the Throwable, hides the progress
 * dialog, returns result code 0 (Activity.RESULT_CANCELED) with the given intent, which only the
 * success path fills, and finishes the selection activity.
 */
package com.jalnolor.m.specialty;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.Tools;

public final class SpecialtySaveFailureHandler
  extends Lambda
  implements Function1
{
  public final SpecialtySelection selection;
  public final Intent intent;
  
  public SpecialtySaveFailureHandler(SpecialtySelection paramSpecialtySelection, Intent paramIntent)
  {
    super(1);
    this.selection = paramSpecialtySelection;
    this.intent = paramIntent;
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    invoke((Throwable)paramObject);
    return Unit.INSTANCE;
  }
  
  public final void invoke(Throwable paramThrowable)
  {
    Tools.hideProgress();
    this.selection.setResult(0, this.intent);
    this.selection.finish();
  }
}
