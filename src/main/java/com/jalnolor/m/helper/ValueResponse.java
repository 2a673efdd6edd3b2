/*
 * Read-only view over a map of status display fields. Each getter looks up one key, the name of a
 * property reference at a fixed index in a static array, and returns the untyped object the map
 * holds under it. The caller's map is stored as given rather than copied, so later changes to it
 * show through the getters.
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
public final class ValueResponse
implements Serializable {
  /**
   * Index to key: 0 title, 1 iconStyle, 2 statusTitle, 3 statusValue, 4 fontColor, 5 bgColor, 6
   * statusIcon. Reordering the entries changes what each getter returns.
   */
  static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ValueResponse.class, "title", "getTitle()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ValueResponse.class, "iconStyle", "getIconStyle()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ValueResponse.class, "statusTitle", "getStatusTitle()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ValueResponse.class, "statusValue", "getStatusValue()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ValueResponse.class, "fontColor", "getFontColor()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ValueResponse.class, "bgColor", "getBgColor()Ljava/lang/Object;", 0)), Reflection.property1(new PropertyReference1Impl(ValueResponse.class, "statusIcon", "getStatusIcon()Ljava/lang/Object;", 0))};
  /**
   * Serializing this object works only if the map and its values are serializable. The static
   * array is not part of the serialized state.
   */
  private final Map<String, Object> map;

  public ValueResponse(Map<String, ? extends Object> map) {
    super();
    Intrinsics.checkNotNullParameter(map, "map");
    this.map = (Map<String, Object>) map;
  }

  public final Object getBgColor() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[5];
    // A missing key throws NoSuchElementException unless the map has a default. A key stored with
    // null returns null.
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  public final Object getFontColor() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[4];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  public final Object getIconStyle() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[1];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  /**
   * Returns the held map itself, so fields without a getter can still be read.
   */
  public final Map<String, Object> getMap() {
    return this.map;
  }

  public final Object getStatusIcon() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[6];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  public final Object getStatusTitle() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[2];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  public final Object getStatusValue() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[3];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }

  public final Object getTitle() {
    Map<String, Object> map = this.map;
    KProperty kProperty = $$delegatedProperties[0];
    return MapsKt.getOrImplicitDefaultNullable(map, kProperty.getName());
  }
}
