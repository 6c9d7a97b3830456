/*
 * Rebuilds TeacherWorksInfo objects from a Parcel for Android through TeacherWorksInfo.CREATOR,
 * and makes arrays of the requested size.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TeacherWorksInfoCreator implements Parcelable.Creator<TeacherWorksInfo> {
  @Override
  public TeacherWorksInfo createFromParcel(Parcel in) {
    return new TeacherWorksInfo(in);
  }

  @Override
  public TeacherWorksInfo[] newArray(int size) {
    return new TeacherWorksInfo[size];
  }
}
