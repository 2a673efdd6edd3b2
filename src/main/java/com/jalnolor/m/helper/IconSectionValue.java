/*
 * Serializable holder of four nullable strings for an icon section, with a getter and a setter for
 * each. @Keep stops code shrinking from removing or renaming it.
 */
package com.jalnolor.m.helper;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class IconSectionValue
implements Serializable {
  private String description;
  private String icon;
  private String title;
  private String titleHeader;

  /**
   * Arguments come in the order icon, title, titleHeader, description. All are Strings, so a
   * swapped order still compiles.
   */
  public IconSectionValue(String icon, String title, String titleHeader, String description) {
    this.icon = icon;
    this.title = title;
    this.titleHeader = titleHeader;
    this.description = description;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getIcon() {
    return this.icon;
  }

  public final String getTitle() {
    return this.title;
  }

  public final String getTitleHeader() {
    return this.titleHeader;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setIcon(String icon) {
    this.icon = icon;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setTitleHeader(String titleHeader) {
    this.titleHeader = titleHeader;
  }
}
