/*
 * Rebuilds ChapterInfo objects from a Parcel for Android through ChapterInfo.CREATOR, and makes
 * arrays of them.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChapterInfoCreator implements Parcelable.Creator<ChapterInfo> {
  @Override
  public ChapterInfo createFromParcel(Parcel in) {
    return new ChapterInfo(in);
  }

  @Override
  public ChapterInfo[] newArray(int size) {
    return new ChapterInfo[size];
  }
}
