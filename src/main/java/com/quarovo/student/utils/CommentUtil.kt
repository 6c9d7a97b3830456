/*
 * Keeps a two-level comment thread in memory and turns it into a display list.
 * insertCommentIntoSourceCommentList puts a new comment either at the head of the top-level list
 * or into the discussList of the top-level comment it belongs to. buildCommentList flattens that
 * tree into one list, skipping ids in a delete set and setting each entry's type and divider flag.
 * Both rely on isMainComment, which treats an empty or "0" parentId as top level.
 */
package com.quarovo.student.utils

import android.text.TextUtils
import com.quarovo.student.model.CommonCommentInfo

object CommentUtil {

    /**
     * Lets Java callers reach the object through a field named instance.
     */
    @JvmField
    val instance: CommentUtil = this

    private val TAG = CommentUtil::class.java.simpleName

    /**
     * 判断是否是父级评论
     */
    fun isMainComment(commentInfo: CommonCommentInfo): Boolean {
        val parentId = commentInfo.parentId
        return TextUtils.isEmpty(parentId) || "0" == parentId
    }

    /**
     * 把新评论添加到总的集合中
     */
    fun insertCommentIntoSourceCommentList(insertCommentInfo: CommonCommentInfo, sourceCommentList: ArrayList<CommonCommentInfo>): ArrayList<CommonCommentInfo> {
        if (!isMainComment(insertCommentInfo)) {
            // 非一级评论
            val parentCommentId = insertCommentInfo.parentId
            var mainCommentId = ""
            for (item in sourceCommentList) {
                // Only top-level entries are searched. If the target is itself a reply, its
                // parentId is taken as the thread root, e.g. replying to a comment with id 7 and
                // parentId 5 files the new comment under 5.
                if (item.id == parentCommentId) {
                    // 找到了回复的评论
                    mainCommentId = if (isMainComment(item)) {
                        item.id
                    } else {
                        item.parentId
                    }
                    break
                }
            }
            // If no parent matched, mainCommentId stays empty and the comment is not inserted
            // anywhere. In every case the same list is changed in place and returned.
            if (!TextUtils.isEmpty(mainCommentId)) {
                for (item in sourceCommentList) {
                    if (item.id == mainCommentId) {
                        val discussList = item.discussList
                        if (discussList != null) {
                            // 这里判断不为空即可
                            discussList.add(insertCommentInfo)
                        }
                        break
                    }
                }
            }
        } else {
            // 一级评论
            sourceCommentList.add(0, insertCommentInfo)
        }
        return sourceCommentList
    }

    /**
     * 待展示的评论list
     */
    fun buildCommentList(sourceCommentList: List<CommonCommentInfo>, deleteSet: Set<String>): ArrayList<CommonCommentInfo> {
        val resultList = ArrayList<CommonCommentInfo>()
        for (i in sourceCommentList.indices) {
            val item = sourceCommentList[i]
            item.hasDivider = true
            // 父级评论数据
            if (deleteSet.contains(item.id)) {
                Logger.error(TAG, "----->1 already delete: " + item.id + ", " + item.content)
            } else {
                // 0: 父级评论
                item.type = 0
                // The last top-level entry loses its divider here, and any parent with replies
                // loses it below, so the divider moves to the end of its reply block.
                if (i == sourceCommentList.size - 1) {
                    item.hasDivider = false
                }
                resultList.add(item)
            }
            // 一条父级评论对应多条子评论
            val discussList = item.discussList
            // Replies are walked even when their parent is in deleteSet, so they still appear. The
            // final reply has its divider cleared only when that reply is not deleted.
            if (discussList != null && discussList.isNotEmpty()) {
                item.hasDivider = false
                for (j in discussList.indices) {
                    val discussItem = discussList[j]
                    if (deleteSet.contains(discussItem.id)) {
                        Logger.error(TAG, "----->2 already delete: " + discussItem.id + ", " + discussItem.content)
                    } else {
                        // 1: 子评论
                        discussItem.type = 1
                        discussItem.hasDivider = true
                        resultList.add(discussItem)
                        if (j == discussList.size - 1) {
                            discussItem.hasDivider = false
                        }
                    }
                }
            }
        }
        return resultList
    }

}
