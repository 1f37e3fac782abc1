/*
 * Edits a list of DYDKBean rows, each with a bank spinner, three text fields, a date chosen
 * through DateDialog and a delete button. Typed text lives in three String arrays indexed by row
 * position and is copied into the bean on every bind. Text watchers, added once per row view,
 * write into both the array and the bean. Deleting a row removes the bean and shifts the arrays up
 * through removeSlot, keeping both aligned with dataList.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.BankBean;
import com.norberen.financeteam.bean.DYDKBean;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.dialog.DateDialog;
import com.norberen.financeteam.utils.SimpleTextWatcher;

import java.util.List;

public class DYDKAdapter extends BaseAdapter {
    private Context context;
    private List<DYDKBean> dataList;
    /**
     * Typed text is stored per row position, so positions must stay below 100, the array length;
     * arrS and arrT follow the same rule.
     */
    private String[] arrL = new String[100];
    private String[] arrS = new String[100];
    private String[] arrT = new String[100];
    private List<BankBean> bankBeanList;
    private List<String> bankNameList;

    public DYDKAdapter(Context context, List<DYDKBean> dataList, List<BankBean> bankBeanList, List<String> bankNameList) {
        this.context = context;
        this.dataList = dataList;
        this.bankBeanList = bankBeanList;
        this.bankNameList = bankNameList;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DYDKBean dydk = dataList.get(position);
        ViewHolder vh;
        // Taken before convertView is reassigned, so the watchers below are added only to a
        // freshly inflated view.
        final boolean newRow = convertView == null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.creditrating_dydkqk_item, null);
            vh = new ViewHolder(convertView);
            // The spinner shows bankNameList, but the selection index is computed from
            // bankBeanList, so the two lists must line up by position.
            vh.xyBank.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, bankNameList));
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A reused row shows the bank of the bean at this position.
        int bank = 0;
        // The last matching bank wins, and bank ids are compared as strings; with no match the
        // first bank is selected. Example: bank ids 3 and 7 with a bean bankId of "7" give bank =
        // 1.
        for (int i = 0; i < bankBeanList.size(); i++) {
            if (String.valueOf(bankBeanList.get(i).getBankId()).equals(dydk.getBankId())) bank = i;
        }
        vh.xyBank.setSelection(bank);
        // Each selection, including the one the spinner reports after setSelection, writes that
        // bank's id into this row's bean and redraws the list.
        vh.xyBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int xypos, long id) {
                dydk.setBankId(bankBeanList.get(xypos).getBankId());
                notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Each index must be updated before setText, because setText fires the watcher, and a
        // watcher still holding the old position would copy this text into another row's slot.
        vh.limitIndex = position;
        vh.dyLimit.setText(arrL[position]);
        // The bean is overwritten from the array slot, so a row that was never typed into gets
        // null here.
        dydk.setMortgageMax(arrL[position]);
        vh.surplusIndex = position;
        vh.dySurplusLimit.setText(arrS[position]);
        dydk.setMortgageSurp(arrS[position]);
        vh.monthIndex = position;
        vh.dyMonth.setText(arrT[position]);
        dydk.setMonthMoney(arrT[position]);
        // The date is read from the bean, not from an array.
        vh.dyTime.setText(dydk.getMortgageTime());

        final ViewHolder finalVh = vh;
        // The watchers are added once, when the row view is made.
        if (newRow) {
            vh.dyLimit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    arrL[finalVh.limitIndex] = s.toString();
                    dataList.get(finalVh.limitIndex).setMortgageMax(s.toString());
                }
            });
            vh.dySurplusLimit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    arrS[finalVh.surplusIndex] = s.toString();
                    dataList.get(finalVh.surplusIndex).setMortgageSurp(s.toString());
                }
            });
            vh.dyMonth.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    arrT[finalVh.monthIndex] = s.toString();
                    dataList.get(finalVh.monthIndex).setMonthMoney(s.toString());
                }
            });
        }
        // Replaced on every bind so that the dialog writes into the bean shown now.
        vh.dyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateDialog(context) {
                    @Override
                    public void onPositiveButton(String selectDate, String additional) {
                        finalVh.dyTime.setText(selectDate);
                        dydk.setMortgageTime(selectDate);
                    }
                }.show();
            }
        });

        vh.dydkItemDel.setVisibility(View.VISIBLE);
        vh.dydkItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the bean, shifts the stored text of later rows up and clears the date
                // before redrawing.
                dataList.remove(position);
                removeSlot(position);
                finalVh.dyTime.setText(null);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Example: arrL starting a, b, c with position 1 copies the tail up one place, giving a, c,
     * and the last slot is set to null. position must be from 0 to 99.
     */
    public void removeSlot(int position) {
        System.arraycopy(arrL, position + 1, arrL, position, arrL.length - position - 1);
        System.arraycopy(arrS, position + 1, arrS, position, arrS.length - position - 1);
        System.arraycopy(arrT, position + 1, arrT, position, arrT.length - position - 1);
        arrL[arrL.length - 1] = null;
        arrS[arrS.length - 1] = null;
        arrT[arrT.length - 1] = null;
    }

    /**
     * The three index fields hold the position this row view shows now; the watchers read them
     * when text changes.
     */
    static class ViewHolder {
        @Bind(R.id.dyBank)
        Spinner xyBank;
        @Bind(R.id.dyLimit)
        ClearableEditTextWithIcon dyLimit;
        @Bind(R.id.dySurplusLimit)
        ClearableEditTextWithIcon dySurplusLimit;
        @Bind(R.id.dyTime)
        TextView dyTime;
        @Bind(R.id.dyMonth)
        ClearableEditTextWithIcon dyMonth;
        @Bind(R.id.dydkItemDel)
        ImageView dydkItemDel;
        int limitIndex, surplusIndex, monthIndex;

        ViewHolder(View view) {
            // Fills the fields through the generated DYDKAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
