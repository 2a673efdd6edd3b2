/*
 * Builds the main screen's objects: createUseCase wraps the fragment in MainUseCaseImpl, and
 * createViewModel joins the application and that use case into a MainViewModel. Every argument is
 * checked first, so a null fails at once instead of inside the created object.
 */
package com.jalnolor;

import com.jalnolor.m.singleactivityarch.JalnoLorApp;
import com.jalnolor.m.singleactivityarch.ui.main.MainFragment;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class MainModule {
   public final MainUseCase createUseCase(MainFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      return new MainUseCaseImpl(fragment);
   }

   public final MainViewModel createViewModel(JalnoLorApp application, MainUseCase useCase) {
      Intrinsics.checkNotNullParameter(application, "application");
      Intrinsics.checkNotNullParameter(useCase, "useCase");
      return new MainViewModel(application, useCase);
   }
}
