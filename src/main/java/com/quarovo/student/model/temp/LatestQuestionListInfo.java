/*
 * Holds a list of QuestionInfo as one GoodsOrderItem; the list starts null.
 */
package com.quarovo.student.model.temp;

import com.quarovo.student.model.QuestionInfo;
import com.quarovo.student.ui.store.base.GoodsOrderItem;

import java.util.List;

public class LatestQuestionListInfo implements GoodsOrderItem {

    public List<QuestionInfo> questionList;
}
