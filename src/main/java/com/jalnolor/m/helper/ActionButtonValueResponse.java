/*
 * Read-only view over a map of button fields. The getters for text, action and actionValue each
 * look up the key named by a property reference in a static array, so a getter's key is the name
 * at its array index.
 */
package com.jalnolor.m.helper;

import androidx.annotation.Keep;

import kotlin.reflect.KProperty;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Map;

@Keep
public final class ActionButtonValueResponse
implements Serializable {
  /**
   * Order matters: index 0 is text, 1 is action and 2 is actionValue. Each getter reads a fixed
   * index, so reordering the array changes which key it reads.
   */
  static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ActionButtonValueResponse.class, "text", "getText()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ActionButtonValueResponse.class, "action", "getAction()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ActionButtonValueResponse.class, "actionValue", "getActionValue()Ljava/lang/Object;", 0))};
  private final Map<String, Object> map;

  public ActionButtonValueResponse(Map<String, ? extends Object> map) {
    super();
    Intrinsics.checkNotNullParameter(map, "map");
    this.map = (Map<String, Object>) map;
  }

  public final Object getAction() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[1];
    // A key stored with null returns null. A missing key throws NoSuchElementException unless the
    // map has a default.
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  public final Object getActionValue() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[2];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  public final Map<String, Object> getMap() {
    return this.map;
  }

  public final Object getText() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[0];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }
}
