package com.quarovo.student.model;

/**
 * 发布入口的更多内容。
 */
public class PublishMoreInfo {
}
