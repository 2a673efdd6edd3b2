/*
 * Success callback for saving provider specialties. Under the "providerSpecialties" extra it
 * returns the record list that was sent for saving, not the server response, with result code -1
 * (Activity.RESULT_OK), then finishes the selection activity.
 */
package com.jalnolor.m.specialty;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.jalnolor.m.Tools;
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyData;

import java.util.ArrayList;

public final class SpecialtySaveSuccessHandler
  extends Lambda
  implements Function1
{
  public final Intent intent;
  public final ArrayList list;
  public final SpecialtySelection selection;
  
  public SpecialtySaveSuccessHandler(Intent paramIntent, ArrayList paramArrayList, SpecialtySelection paramSpecialtySelection)
  {
    super(1);
    this.intent = paramIntent;
    this.list = paramArrayList;
    this.selection = paramSpecialtySelection;
  }
  
  public final void onSaved(ProviderSpecialtyData paramProviderSpecialtyData)
  {
    // A null response throws here, before progress is hidden or any result is set.
    Intrinsics.checkNotNullParameter(paramProviderSpecialtyData, "it");
    Tools.hideProgress();
    this.intent.putExtra("providerSpecialties", this.list);
    this.selection.setResult(-1, this.intent);
    this.selection.finish();
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    onSaved((ProviderSpecialtyData)paramObject);
    return Unit.INSTANCE;
  }
}
