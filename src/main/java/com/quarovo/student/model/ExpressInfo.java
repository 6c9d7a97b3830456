package com.quarovo.student.model;

/**
 * 快递公司。
 */
public class ExpressInfo {
}
