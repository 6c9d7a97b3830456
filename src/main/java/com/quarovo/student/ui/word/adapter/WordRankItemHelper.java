/*
 * Fills one ranking row. initViews finds the row's views once, and bindRankItem is called on every
 * bind to show either a medal or the rank number, plus the portrait, the author name and the count
 * text.
 */
package com.quarovo.student.ui.word.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarovo.student.R;
import com.quarovo.student.model.temp.WordRankUserInfo;
import com.quarovo.student.utils.ImageLoader2;

public class WordRankItemHelper {

    ImageView portraitView;
    TextView nameTextView;
    TextView countTextView;
    TextView snTextView;
    ImageView snImageView;

    public void initViews(View itemView) {
        snTextView = itemView.findViewById(R.id.item_word_rank_sn_tv);
        snImageView = itemView.findViewById(R.id.item_word_rank_sn_iv);
        portraitView = itemView.findViewById(R.id.item_word_rank_portrait_iv);
        nameTextView = itemView.findViewById(R.id.item_word_rank_name_tv);
        countTextView = itemView.findViewById(R.id.item_word_count_tv);
    }

    public void bindRankItem(Context context, WordRankUserInfo model) {
        // Ranks 1 to 3 get a medal image. Rank 0 and anything above 3 show the number instead; for
        // example, rank 12 shows "12" and rank 0 shows "0".
        if (model.rank <= 3 && model.rank != 0) {
            // 前三的话就显示金银铜奖牌
            snTextView.setVisibility(View.INVISIBLE);
            snImageView.setVisibility(View.VISIBLE);
            if (model.rank == 1) {
                snImageView.setImageResource(R.drawable.rank_first);
            } else if (model.rank == 2) {
                snImageView.setImageResource(R.drawable.rank_second);
            } else {
                snImageView.setImageResource(R.drawable.rank_third);
            }
        } else {
            // 其余名次显示实际的数字
            snTextView.setVisibility(View.VISIBLE);
            snImageView.setVisibility(View.INVISIBLE);
            snTextView.setText(String.valueOf(model.rank));
        }
        ImageLoader2.Companion.getInstance().loadPortrait(context, model.portrait, portraitView);
        nameTextView.setText(model.authorName);
        // The count is put into the word_rank_count format string as its argument.
        countTextView.setText(context.getString(R.string.word_rank_count, model.wordCount));
    }
}
