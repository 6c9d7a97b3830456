/*
 * Single-method callback that hands an int position to its implementer.
 */
package com.quarovo.student.network.base;

public interface PositionListener {
    public void onHandlePosition(int position);
}
