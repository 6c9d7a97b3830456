/*
 * Holds app and OS versions, a uuid and screen metrics; the string fields start empty, not null.
 */
package com.quarovo.student.model;

public class DeviceInfo {
    public String appver = "";
    public String osver = "";
    public String uuid = "";
    public int screenWidth;
    public int screenHeight;
    public float density;
}
