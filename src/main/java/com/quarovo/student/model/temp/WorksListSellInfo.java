/*
 * Pairs a count with a cover image; neither field has a Gson name annotation.
 */
package com.quarovo.student.model.temp;

public class WorksListSellInfo {

    public int num;//数量.
    public String cover;//封面.
}
