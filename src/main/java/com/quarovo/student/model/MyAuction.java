package com.quarovo.student.model;

/**
 * 我提交的拍卖。
 */
public class MyAuction {
}
