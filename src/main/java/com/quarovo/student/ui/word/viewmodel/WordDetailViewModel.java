package com.quarovo.student.ui.word.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quarovo.student.model.WordInfo;

import java.util.List;

/**
 * State of the word detail screen: the word, its related words and the counts of the last load.
 */
public class WordDetailViewModel extends ViewModel {
    private final MutableLiveData<WordInfo> wordInfo = new MutableLiveData<>();
    private final MutableLiveData<List<WordInfo>> otherList = new MutableLiveData<>();
    private String wordId;
    private long serverTime;
    private int minUpdateTime;
    private int wordCount;
    private int sameWordCount;

    public MutableLiveData<WordInfo> getWordInfo() {
        return wordInfo;
    }

    public MutableLiveData<List<WordInfo>> getOtherList() {
        return otherList;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getMinUpdateTime() {
        return minUpdateTime;
    }

    public void setMinUpdateTime(int minUpdateTime) {
        this.minUpdateTime = minUpdateTime;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getSameWordCount() {
        return sameWordCount;
    }

    public void setSameWordCount(int sameWordCount) {
        this.sameWordCount = sameWordCount;
    }
}
