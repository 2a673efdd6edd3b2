/*
 * Serializable record of eight nullable strings for a released shift, with a getter and a setter
 * for each. Values that look numeric, such as hours, rate and distance, are kept as text with no
 * parsing or checks.
 */
package com.jalnolor.m.helper;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class ReleasedShift
implements Serializable {
  private String caredate;
  private String caretime;
  private String client;
  private String distance;
  private String hours;
  private String rate;
  private String reqdid;
  private String statusText;

  /**
   * Parameter order is statusText, client, caredate, hours, reqdid, rate, caretime, distance.
   * Every parameter is a String, so passing two in the wrong order still compiles and stores them
   * in the wrong fields.
   */
  public ReleasedShift(String statusText, String client, String caredate, String hours, String reqdid, String rate, String caretime, String distance) {
    this.statusText = statusText;
    this.client = client;
    this.caredate = caredate;
    this.hours = hours;
    this.reqdid = reqdid;
    this.rate = rate;
    this.caretime = caretime;
    this.distance = distance;
  }

  public final String getCaredate() {
    return this.caredate;
  }

  public final String getCaretime() {
    return this.caretime;
  }

  public final String getClient() {
    return this.client;
  }

  public final String getDistance() {
    return this.distance;
  }

  public final String getHours() {
    return this.hours;
  }

  public final String getRate() {
    return this.rate;
  }

  public final String getReqdid() {
    return this.reqdid;
  }

  public final String getStatusText() {
    return this.statusText;
  }

  public final void setCaredate(String caredate) {
    this.caredate = caredate;
  }

  public final void setCaretime(String caretime) {
    this.caretime = caretime;
  }

  public final void setClient(String client) {
    this.client = client;
  }

  public final void setDistance(String distance) {
    this.distance = distance;
  }

  public final void setHours(String hours) {
    this.hours = hours;
  }

  public final void setRate(String rate) {
    this.rate = rate;
  }

  public final void setReqdid(String reqdid) {
    this.reqdid = reqdid;
  }

  public final void setStatusText(String statusText) {
    this.statusText = statusText;
  }
}
