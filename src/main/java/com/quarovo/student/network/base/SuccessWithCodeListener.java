package com.quarovo.student.network.base;

/**
 * Success callback with the new state (liked or collected), the new count and the item's id.
 */
public interface SuccessWithCodeListener {
    public void onSuccess(int state,int count,String id);
}
