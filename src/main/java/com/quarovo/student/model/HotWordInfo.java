package com.quarovo.student.model;

/**
 * 热门字。
 */
public class HotWordInfo {
}
