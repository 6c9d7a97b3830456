/*
 * Rebuilds CourseDraft objects from a Parcel for Android through CourseDraft.CREATOR, and makes
 * arrays of them.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseDraftCreator implements Parcelable.Creator<CourseDraft> {
  @Override
  public CourseDraft createFromParcel(Parcel in) {
    return new CourseDraft(in);
  }

  @Override
  public CourseDraft[] newArray(int size) {
    return new CourseDraft[size];
  }
}
