package com.quarovo.student.model;

/**
 * 作品详情，字段同 WorksInfo。
 */
public class WorksDetailInfo extends WorksInfo {
}
