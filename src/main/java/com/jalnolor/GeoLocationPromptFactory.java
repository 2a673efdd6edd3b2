/*
 * Builds the geolocation prompt's objects in two steps: createUseCase wraps the fragment in a use
 * case, and createPresenter wraps that use case in a view model. Null arguments fail at once
 * through Kotlin's parameter checks.
 */
package com.jalnolor;

import com.jalnolor.m.singleactivityarch.ui.intro.geolocation.GeoLocationPromptFragment;
import kotlin.jvm.internal.Intrinsics;

public final class GeoLocationPromptFactory {
   public final GeoLocationPromptUseCase createUseCase(GeoLocationPromptFragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      return new GeoLocationPromptUseCaseImpl(fragment);
   }

   public final GeoLocationViewModel createPresenter(GeoLocationPromptUseCase useCase) {
      Intrinsics.checkNotNullParameter(useCase, "useCase");
      return new GeoLocationViewModel(useCase);
   }
}
