/*
 * Rebuilds ChapterDraft objects from a Parcel for Android, which reaches this class through
 * ChapterDraft.CREATOR.
 */
package com.quarovo.student.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChapterDraftCreator implements Parcelable.Creator<ChapterDraft> {
  @Override
  public ChapterDraft createFromParcel(Parcel in) {
    // The protected constructor is reachable here because both classes are in the same package.
    return new ChapterDraft(in);
  }

  @Override
  public ChapterDraft[] newArray(int size) {
    return new ChapterDraft[size];
  }
}
