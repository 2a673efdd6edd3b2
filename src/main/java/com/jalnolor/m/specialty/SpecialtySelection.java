/*
 * Activity that lets the user pick specialties and save them for the current user. onCreate builds
 * the lazy binding, creates the loader and repository, and wires back handling and the save
 * button. It then requests the specialty types; when they load, setupAdapter builds the list from
 * them plus the records already chosen, which arrive in the launching intent. The save button
 * stays hidden until the adapter reports a selection through onSelectionChanged. Saving turns the
 * adapter's selected items into records, sends them through the repository and, on success,
 * returns them to the caller. The static access methods give the nested handlers a route to this
 * activity's fields and methods.
 */
package com.jalnolor.m.specialty;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.OnBackPressedCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.jalnolor.AppUtilsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import com.jalnolor.PrefKey;
import com.jalnolor.SelectionListener;
import com.jalnolor.SpecialtyAdapter;
import com.jalnolor.SpecialtyLoader;
import com.jalnolor.SpecialtyRepository;
import com.jalnolor.SpecialtySelectionBinding;
import kotlin.Unit;
import com.jalnolor.m.Tools;
import com.jalnolor.m.api.services.retrofit.data.ProviderSpecialtyRecordData;
import com.jalnolor.m.api.services.retrofit.data.SpecialtyTypeData;
import com.jalnolor.m.api.services.retrofit.data.SpecialtyTypeDataRecordData;

import java.util.ArrayList;
import java.util.List;

public final class SpecialtySelection
  extends AppCompatActivity
  implements SelectionListener
{
  /**
   * Enabled and tied to the activity's lifecycle; back finishes without setting a result, so the
   * caller receives RESULT_CANCELED with no data.
   */
  public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true)
  {
    @Override
    public void handleOnBackPressed()
    {
      SpecialtySelection.accessFinishSelection(SpecialtySelection.this);
    }
  };
  /**
   * LazyThreadSafetyMode.NONE does no locking, so the binding must only be read on the main
   * thread; the first read in onCreate inflates it.
   */
  public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInitializer(this));
  /**
   * Both are created in onCreate and are null before that; loadSpecialties does nothing if
   * specialtyLoader is null.
   */
  public SpecialtyLoader specialtyLoader;
  public SpecialtyRepository specialtyService;
  /**
   * The loaded specialty types; loadSpecialties clears this list, and the load handler then
   * replaces it with the response list before the adapter is built.
   */
  public ArrayList specialties = new ArrayList();
  
  public static final SpecialtySelectionBinding accessBinding(SpecialtySelection paramSpecialtySelection)
  {
    return paramSpecialtySelection.getBinding();
  }
  
  public static final SpecialtyRepository accessSpecialtyService(SpecialtySelection paramSpecialtySelection)
  {
    return paramSpecialtySelection.specialtyService;
  }
  
  public static final void accessFinishSelection(SpecialtySelection paramSpecialtySelection)
  {
    paramSpecialtySelection.finishSelection();
  }
  
  public static final void accessSetSpecialties(SpecialtySelection paramSpecialtySelection, ArrayList paramArrayList)
  {
    paramSpecialtySelection.specialties = paramArrayList;
  }
  
  public static final void accessSetupAdapter(SpecialtySelection paramSpecialtySelection)
  {
    paramSpecialtySelection.setupAdapter();
  }
  
  public final SpecialtySelectionBinding getBinding()
  {
    return (SpecialtySelectionBinding)this.binding.getValue();
  }
  
  public final void hideLists()
  {
    // Both views start hidden; onSelectionChanged shows the save button again once something is
    // selected.
    getBinding().footerView.setVisibility(View.GONE);
    getBinding().saveButton.setVisibility(View.GONE);
  }
  
  public static final void onBackButtonClicked(SpecialtySelection paramSpecialtySelection, View paramView)
  {
    Intrinsics.checkNotNullParameter(paramSpecialtySelection, "this$0");
    paramSpecialtySelection.finishSelection();
  }
  
  public final void setupAdapter()
  {
    try
    {
      // Reads the records already chosen, passed under "providerSpecialties".
      Object localObject = getIntent().getExtras();
      if (localObject == null) {
        localObject = null;
      } else if (Build.VERSION.SDK_INT >= 33) {
        localObject = ((Bundle)localObject).getSerializable("providerSpecialties", ArrayList.class);
      } else {
        localObject = ((Bundle)localObject).getSerializable("providerSpecialties");
        if (!(localObject instanceof ArrayList)) {
          localObject = null;
        }
      }
      // A missing bundle or extra makes this throw, so the catch logs it and no adapter is set.
      Intrinsics.checkNotNull(localObject);
      ArrayList localArrayList = (ArrayList)localObject;
      Object localObject2 = findViewById(2131364399);
      Intrinsics.checkNotNullExpressionValue(localObject2, "findViewById(...)");
      localObject2 = (RecyclerView)localObject2;
      ((RecyclerView)localObject2).setLayoutManager(new LinearLayoutManager((Context)this));
      // The adapter gets the loaded types, the prior choices and this activity as
      // SelectionListener, so selection changes reach onSelectionChanged.
      localObject = new SpecialtyAdapter((Context)this, this.specialties, localArrayList, (SelectionListener)this);
      ((SpecialtyAdapter)localObject).setOnItemClickListener(new SpecialtyItemPositionListener((SpecialtyAdapter)localObject));
      ((RecyclerView)localObject2).setAdapter((SpecialtyAdapter)localObject);
      return;
    }
    catch (Exception localException)
    {
      AppUtilsKt.logError(localException);
    }
  }
  
  public final void finishSelection()
  {
    // Finishes without a result, the same as a back press.
    finish();
  }
  
  public final void requestSpecialties()
  {
    loadSpecialties();
  }
  
  public final void loadSpecialties()
  {
    // Progress is shown before the fetch; each of the two handlers hides it.
    Tools.showProgress(this, "", getString(2132017722));
    this.specialties.clear();
    SpecialtyLoader localSpecialtyLoader = this.specialtyLoader;
    if (localSpecialtyLoader != null)
    {
      final class SpecialtiesLoadedHandler
        extends Lambda
        implements Function1
      {
        public SpecialtiesLoadedHandler()
        {
          super(1);
        }
        
        public final void onLoaded(SpecialtyTypeData paramSpecialtyTypeData)
        {
          Intrinsics.checkNotNullParameter(paramSpecialtyTypeData, "it");
          // The response list replaces specialties before setupAdapter runs, so the adapter is
          // built from fresh data; progress is hidden last.
          SpecialtySelection.accessSetSpecialties(SpecialtySelection.this, paramSpecialtyTypeData.getData());
          SpecialtySelection.accessSetupAdapter(SpecialtySelection.this);
          Tools.hideProgress();
        }
        
        @Override
        public Object invoke(Object paramObject)
        {
          onLoaded((SpecialtyTypeData)paramObject);
          return Unit.INSTANCE;
        }
      }
      final class SpecialtiesLoadFailedHandler
        extends Lambda
        implements Function1
      {
        @Override
        public Object invoke(Object paramObject)
        {
          invoke((Throwable)paramObject);
          return Unit.INSTANCE;
        }
        
        public final void invoke(Throwable paramThrowable)
        {
          Tools.hideProgress();
          // A toast appears only when both the Throwable and its message are non-null; otherwise
          // the failure only hides progress.
          if (paramThrowable != null)
          {
            String str = paramThrowable.getMessage();
            if (str != null)
            {
              // Duration 0 is Toast.LENGTH_SHORT.
              Toast localToast = Toast.makeText(SpecialtySelection.this, str, 0);
              localToast.show();
            }
          }
        }
        
        public SpecialtiesLoadFailedHandler()
        {
          super(1);
        }
      }
      localSpecialtyLoader.fetchSpecialtyTypes(new SpecialtiesLoadedHandler(), new SpecialtiesLoadFailedHandler());
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    Tools.setStatusBarColor(getWindow().getDecorView(), this);
    // The content view must be set before setupAdapter looks the list up with findViewById.
    setContentView(getBinding().getRoot());
    this.specialtyLoader = new SpecialtyLoader((Context)this);
    this.specialtyService = new SpecialtyRepository((Context)this);
    // Passing this activity as lifecycle owner removes the callback when the activity is
    // destroyed.
    getOnBackPressedDispatcher().addCallback(this, this.backCallback);
    getBinding().backButton.setOnClickListener(paramView -> onBackButtonClicked(this, paramView));
    // Read once at creation, with 0 when no UID is stored; final so the listener below can capture
    // it.
    final int userId = Tools.getIntPref((Context)this, PrefKey.UID.getKey(), 0);
    getBinding().saveButton.setOnClickListener(new Tools.ActionClickListener(this)
    {
      @Override
      public void onAction(View paramAnonymousView)
      {
        Intrinsics.checkNotNullParameter(paramAnonymousView, "view");
        Context localContext = SpecialtySelection.this;
        // Either save handler hides this progress dialog, as does onDestroy if the activity goes
        // away first.
        Tools.showProgress(localContext, "", localContext.getString(2132017755));
        Intent localIntent = new Intent();
        ArrayList localArrayList = new ArrayList();
        // With no SpecialtyAdapter set, for example when setupAdapter failed, the selection counts
        // as empty and an empty list is saved.
        RecyclerView.Adapter localAdapter = SpecialtySelection.accessBinding(SpecialtySelection.this).specialtyList.getAdapter();
        SpecialtyAdapter localSpecialtyAdapter;
        if ((localAdapter instanceof SpecialtyAdapter)) {
          localSpecialtyAdapter = (SpecialtyAdapter)localAdapter;
        } else {
          localSpecialtyAdapter = null;
        }
        List localList = null;
        if (localSpecialtyAdapter != null) {
          localList = localSpecialtyAdapter.getSelectedItems();
        }
        if (localList == null) {
          localList = CollectionsKt.emptyList();
        }
        int i = 0;
        int j = localList.size();
        while (i < j)
        {
          // Builds one record per selected item, in adapter order, pairing the stored user id with
          // the item's type id, name, label and description; two selected items give two records.
          ProviderSpecialtyRecordData localRecord = new ProviderSpecialtyRecordData(null, Integer.valueOf(userId), ((SpecialtyTypeDataRecordData)localList.get(i)).getSpecialtyTypeId(), ((SpecialtyTypeDataRecordData)localList.get(i)).getName(), ((SpecialtyTypeDataRecordData)localList.get(i)).getLabel(), ((SpecialtyTypeDataRecordData)localList.get(i)).getDescription());
          i += 1;
          localArrayList.add(localRecord);
        }
        SpecialtyRepository localSpecialtyRepository = SpecialtySelection.accessSpecialtyService(SpecialtySelection.this);
        // specialtyService is set in onCreate before this listener is attached; it throws here if
        // it is null.
        Intrinsics.checkNotNull(localSpecialtyRepository);
        // The same intent goes to both handlers, but only the success handler puts the record list
        // into it.
        localSpecialtyRepository.saveProviderSpecialties(localArrayList, new SpecialtySaveSuccessHandler(localIntent, localArrayList, SpecialtySelection.this), new SpecialtySaveFailureHandler(SpecialtySelection.this, localIntent));
      }
    });
    requestSpecialties();
    hideLists();
  }
  
  @Override
  public void onDestroy()
  {
    // Hides any progress dialog still showing, for example when the activity is destroyed while a
    // load or save is pending.
    Tools.hideProgress();
    super.onDestroy();
  }
  
  @Override
  public void onSelectionChanged(boolean paramBoolean)
  {
    // 0 and 8 are View.VISIBLE and View.GONE, so the save button shows only while the adapter
    // reports a selection.
    getBinding().saveButton.setVisibility(paramBoolean ? 0 : 8);
  }
}
