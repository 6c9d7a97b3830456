package com.quarovo.student.ui.word;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.ui.word.adapter.SelectWordFontAdapter;

import java.util.Arrays;

/**
 * 选择字体: the five font types (1 zhuan to 5 cao); the chosen one returns as "word_type".
 */
public class SelectWordFontActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_word_font);
        initToolbar(R.id.toolbar);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SelectWordFontAdapter adapter = new SelectWordFontAdapter(mContext, Arrays.asList(1, 2, 3, 4, 5));
        adapter.setOnItemClickListener((position, item) -> {
            Intent data = new Intent();
            data.putExtra("word_type", (int) (Integer) item);
            setResult(RESULT_OK, data);
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
