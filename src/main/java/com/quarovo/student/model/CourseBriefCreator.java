/*
 * Rebuilds CourseBrief objects from a Parcel for Android through CourseBrief.CREATOR, and makes
 * arrays of them.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseBriefCreator implements Parcelable.Creator<CourseBrief> {
  @Override
  public CourseBrief createFromParcel(Parcel in) {
    return new CourseBrief(in);
  }

  @Override
  public CourseBrief[] newArray(int size) {
    return new CourseBrief[size];
  }
}
