// Stand-in for the CityPicker library (not served): a plain list of the located city followed by
// some major cities; picking one reports it, tapping a missing location asks to locate again.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialogFragment extends DialogFragment {

    /** Located state passed to locateComplete. */
    private static final int LOCATE_SUCCESS = 132;

    private static final String[][] CITIES = {
            {"北京", "北京", "beijing", "101010100"}, {"上海", "上海", "shanghai", "101020100"},
            {"广州", "广东", "guangzhou", "101280101"}, {"深圳", "广东", "shenzhen", "101280601"},
            {"杭州", "浙江", "hangzhou", "101210101"}, {"南京", "江苏", "nanjing", "101190101"},
            {"武汉", "湖北", "wuhan", "101200101"}, {"成都", "四川", "chengdu", "101270101"},
            {"西安", "陕西", "xian", "101110101"}, {"重庆", "重庆", "chongqing", "101040100"}};

    LocatedCity locatedCity;
    OnPickListener onPickListener;
    private ArrayAdapter<String> adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels());
        ListView listView = new ListView(requireContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(position));
        return new AlertDialog.Builder(requireContext()).setTitle("选择城市").setView(listView).create();
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        labels.add(locatedCity != null ? "当前定位：" + locatedCity.getName() : "未定位，点击定位");
        for (String[] city : CITIES) {
            labels.add(city[0]);
        }
        return labels;
    }

    private void pick(int position) {
        if (onPickListener == null) {
            dismiss();
        } else if (position == 0 && locatedCity == null) {
            onPickListener.onLocate();
        } else {
            String[] c = position == 0 ? null : CITIES[position - 1];
            onPickListener.onPick(position, c == null ? locatedCity : new City(c[0], c[1], c[2], c[3]));
            dismiss();
        }
    }

    void locationChanged(LocatedCity city, int state) {
        locatedCity = state == LOCATE_SUCCESS ? city : null;
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(labels());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onPickListener != null) {
            onPickListener.onCancel();
        }
    }
}
