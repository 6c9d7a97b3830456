package com.quarovo.student.model.temp;

/**
 * 一个榜单。
 */
public class CommonRankContainerInfo {
}
