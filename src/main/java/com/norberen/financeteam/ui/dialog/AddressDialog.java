/*
 * Shows a list dialog that steps down a province, city and county tree parsed from the district
 * JSON string in Preference. Each tap appends the tapped entry's name to an address string,
 * records its id for the current step and replaces the list with that entry's adList children. The
 * adapter then refreshes. When a level has no entries, its getCount hands the collected address
 * and ids to onPositiveButton and closes the dialog. Cancelling the dialog calls onNegativeButton
 * instead.
 */
package com.norberen.financeteam.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.R;
import com.norberen.financeteam.data.Preference;

public abstract class AddressDialog {
    private Context mContext;
    private AlertDialog dialog;
    private ListView lv;

    private JSONArray dataList;
    private AddressAdapter adapter;

    /**
     * Counts taps so far. Values 0 to 2 choose which id field the next tap fills; later taps still
     * append names but set no id.
     */
    private int currentStep = 0; // 0-省 1-市 2-区县
    private String address = "";
    private int proId = -1;
    private int cityId = -1;
    private int areaId = -1;
    /**
     * Guards getCount, which the list may call many times, so the result is delivered only once.
     */
    private boolean finished = false;

    /**
     * If no district string is stored, the dialog is never built and show does nothing.
     */
    public AddressDialog(Context context) {
        this.mContext = context;

        String str = Preference.getInstance().getDistrict();
        if (str != null) {
            dataList = JSON.parseArray(str);
            init();
        }
    }

    private void init() {
        dialog = new AlertDialog.Builder(mContext)
                .setView(getView())
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onNegativeButton();
            }
        });
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    private View getView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_address, null);
        lv = (ListView) view.findViewById(R.id.dialog_lv);
        adapter = new AddressAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(itemClickListener);
        return view;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position indexes the level currently shown, since dataList is replaced after every
            // tap.
            JSONObject object = dataList.getJSONObject(position);
            // Names are joined with no separator, so picking "A" and then "B" gives "AB".
            address += object.getString("name");
            int curId = object.getInteger("id");

            switch (currentStep) {
                case 0:
                    proId = curId;
                    break;
                case 1:
                    cityId = curId;
                    break;
                case 2:
                    areaId = curId;
                    break;
                default:
                    break;
            }
            currentStep++;

            // dataList must be replaced before notifyDataSetChanged, so the list redraws with the
            // child level and getCount can spot an empty one.
            handleData(position);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * A null adList leaves dataList null, which getCount treats as an empty level that ends the
     * selection.
     */
    private void handleData(int position) {
        dataList = dataList.getJSONObject(position).getJSONArray("adList");
    }

    class AddressAdapter extends BaseAdapter {
        class ViewHolder {
            @Bind(R.id.address)
            TextView address;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }

        @Override
        public int getCount() {
            int count = dataList == null ? 0 : dataList.size();
            // An empty level is the completion signal: the result is delivered and the dialog
            // closed from here, once.
            if (count == 0 && !finished) {
                finished = true;
                onPositiveButton(address, proId, cityId, areaId);
                dialog.dismiss();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_textview, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Each row shows the "name" of the entry at that position in the current level.
            holder.address.setText(dataList.getJSONObject(position).getString("name"));

            return convertView;
        }
    }

    /**
     * Ids for levels that were never reached stay at -1.
     */
    public abstract void onPositiveButton(String address, int proId, int cityId, int areaId);

    /**
     * Runs on cancel, such as the back key or a tap outside, but not when a selection finishes.
     */
    public abstract void onNegativeButton();
}
