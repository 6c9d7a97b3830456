/*
 * Holds one tour step: an image resource, a box in TourGuide's 750 by 1334 reference space, and an
 * anchor flag that defaults to 0.
 */
package com.quarovo.student.guide;

public class GuideStep {
    public int x;
    public int y;
    public int width;
    public int height;
    public int anchor;
    public int imageRes;

    public GuideStep(int x, int y, int width, int height, int imageRes) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imageRes = imageRes;
    }
}
