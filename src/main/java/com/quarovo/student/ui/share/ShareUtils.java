package com.quarovo.student.ui.share;

import android.app.Activity;
import android.content.Context;

import com.quarovo.student.model.WordInfo;

/**
 * 分享工具，即 ShareHelper；context 须为 Activity。
 */
public class ShareUtils extends ShareHelper {

    public ShareUtils(Context context) {
        super((Activity) context);
    }

    /**
     * 分享字帖海报
     */
    public void shareSingleWord(WordInfo wordInfo, int type) {
        shareWord(wordInfo, type);
    }

    /**
     * 邀请写字(求字)
     */
    public void shareInvite(String charWord, int wordType, int type) {
        shareSingleWord(charWord, wordType, type);
    }
}
