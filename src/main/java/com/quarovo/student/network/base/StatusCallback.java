package com.quarovo.student.network.base;

/**
 * Reports a topic's follow state, its follower count and its id after a follow request.
 */
public interface StatusCallback {

    void onSuccess(int isFollow, int followNum, String topicId);

}
