/*
 * Backs a ListView of editable credit loan rows, one per XYDKBean, each with a bank spinner, three
 * text inputs, a date picker and a delete icon. getView restores saved input from the per-position
 * arrays, and the watchers and listeners copy new input back into both the arrays and the matching
 * bean, so the beans in dataList hold what was entered. Deleting a row removes the bean and shifts
 * every array down with removeSlot, so saved input stays aligned with the remaining beans. The
 * bank choice becomes a bank id through bankBeanList, which must line up by index with
 * bankNameList.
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
import com.norberen.financeteam.bean.XYDKBean;
import com.norberen.financeteam.ui.ClearableEditTextWithIcon;
import com.norberen.financeteam.ui.dialog.DateDialog;
import com.norberen.financeteam.utils.SimpleTextWatcher;

import java.util.List;

/**
 * Editable credit loan rows. Typed text, the picked date and the bank choice are kept per
 * position in arrL, arrS, arrT, arrD and arrB, so they survive row recycling.
 */
public class XYDKAdapter extends BaseAdapter {
    /*用一个list列表将要索引的数据封装起来，list中的每一项是一个定义好了的条目实体类*/
    /*这个实体类专门用来封装 信用贷款相关项目，dataList中每一组数据都会显示在一个条目里*/
    private List<XYDKBean> dataList;
    private Context context;
    private List<BankBean> bankBeanList;
    /**
     * Shared by the spinner adapter of every row.
     */
    private List<String> bankNameList;

    public XYDKAdapter(Context context,List<XYDKBean> dataList,List<BankBean> bankBeanList,List<String> bankNameList) {
        this.context = context;
        this.dataList = dataList;
        this.bankBeanList=bankBeanList;
        this.bankNameList=bankNameList;
    }
    /**
     * Each array holds at most 100 rows, so position must stay below 100; an unset text slot is
     * null.
     */
    private String[] arrL = new String[100];
    private String[] arrS = new String[100];
    private String[] arrT = new String[100];
    private String[] arrD = new String[100];
    /**
     * An unset bank slot is 0, so a new row starts on the first bank in the spinner.
     */
    private int[] arrB = new int[100];
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        //unuse
        return null;
    }

    @Override
    public long getItemId(int i) {
        //unuse
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        final ViewHolder holder;
        // The bean is captured by the bank listener and the date dialog below, and both write to
        // this position's bean.
        final XYDKBean xydk=dataList.get(position);
        final boolean newRow = v==null;
        if (v==null){
            v=View.inflate(context, R.layout.creditrating_xydkqk_item,null);
            holder=new ViewHolder(v);
            // The spinner adapter is made once per inflated view; a recycled row keeps it, since
            // bankNameList is the same for all rows.
            holder.xyBank.setAdapter(new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,bankNameList));
            v.setTag(holder);
        }else {
            holder= (ViewHolder) v.getTag();
        }
        
        //为ViewHolder中的需要监听的组件注册事件监听器，要刷新数据就要用到position
        holder.xyBank.setSelection(arrB[position]);
        // The listener's position parameter is the spinner index, not the row; the row slot comes
        // from holder.limitIndex, which getView sets below to this row.
        holder.xyBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                arrB[holder.limitIndex]=position;
                // The same index reads bankBeanList, so the name at index 2 gives the bank id of
                // bankBeanList entry 2.
                xydk.setBankId(bankBeanList.get(position).getBankId());
                // Redraws all rows so each spinner is set again from arrB.
                notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        final ViewHolder vh = holder;
        // The indices are set before setText. The watchers skip the text set here while
        // vh.binding is true.
        holder.binding=true;
        holder.limitIndex=position;
        holder.xyLimit.setText(arrL[position]);//当listview滚动时，把原来填写的内容从arrL[position]中取出来恢复到原来的显示上
        // Copies the saved text into the bean as well. A field with nothing typed yet gives "",
        // which the submit check reads as blank.
        xydk.setCreditloanMax(arrL[position]!=null ? arrL[position] : "");
        holder.surplusLimitIndex=position;
        holder.xySurplusLimit.setText(arrS[position]);
        xydk.setCreditloanSurp(arrS[position]!=null ? arrS[position] : "");
        holder.monthIndex=position;
        holder.xyMonth.setText(arrT[position]);
        xydk.setMonthMoney(arrT[position]!=null ? arrT[position] : "");
        // The date label is restored from arrD; the bean gets the date only when it is picked in
        // the dialog.
        holder.xyTime.setText(arrD[position]);
        holder.binding=false;

        // The watchers are added once, when the row view is made. They read the index from vh,
        // so they write to the slot of the row the view shows now.
        if (newRow) {
            holder.xyLimit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (vh.binding) return;
                    // For example, a view that moves from row 1 to row 4 has limitIndex 4 after
                    // getView, so typing into it fills arrL[4] and the bean at index 4.
                    arrL[vh.limitIndex]=editable.toString();
                    dataList.get(vh.limitIndex).setCreditloanMax(arrL[vh.limitIndex]);
                }
            });
            holder.xySurplusLimit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (vh.binding) return;
                    arrS[vh.surplusLimitIndex]=editable.toString();
                    dataList.get(vh.surplusLimitIndex).setCreditloanSurp(arrS[vh.surplusLimitIndex]);
                }
            });
            holder.xyMonth.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (vh.binding) return;
                    arrT[vh.monthIndex]=editable.toString();
                    dataList.get(vh.monthIndex).setMonthMoney(arrT[vh.monthIndex]);
                }
            });
        }

        // Set again on every bind, so the dialog writes to the position, the arrD slot and the
        // bean that this row shows now.
        holder.xyTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DateDialog(context) {//自定义日期选择框，重写父类DateDialog中的确认回调
                    @Override
                    public void onPositiveButton(String date, String time) {
                        // Shows the date on the label at once, before any redraw.
                        vh.xyTime.setText(date);
                        arrD[position]=date;
                        xydk.setCreditloanTime(date);
                    }
                }.show();
            }
        });

        //删除此条目
        holder.xydkItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing at position shifts later beans down by one, and removeSlot must follow
                // with the same position so arrays and beans stay paired.
                dataList.remove(position);
                removeSlot(position);
                // Clears the date shown on this view; notifyDataSetChanged then rebinds every row
                // from the shifted arrays.
                vh.xyTime.setText(null);
                notifyDataSetChanged();
            }
        });
        return v;
    }

    /**
     * Moves every slot after position one step toward the front and empties the last slot. For
     * example, removing row 1 moves slots 2 to 99 into 1 to 98 and sets slot 99 to null, or to 0
     * for the bank index. position must be in 0 to 99; System.arraycopy copies overlapping ranges
     * as if through a temporary copy, so the shift keeps each value intact.
     */
    public void removeSlot(int position) {
        for (String[] arr : new String[][]{arrL, arrS, arrT, arrD}) {
            System.arraycopy(arr, position + 1, arr, position, arr.length - position - 1);
            arr[arr.length - 1] = null;
        }
        System.arraycopy(arrB, position + 1, arrB, position, arrB.length - position - 1);
        // 0 matches the default of a fresh int array, which is the first bank.
        arrB[arrB.length - 1] = 0;
    }

    /**
     * binding is true only while getView restores text, and the three index fields all hold the
     * row position the view shows now; the watchers read them at edit time.
     */
    static class ViewHolder{
        boolean binding;
        int limitIndex;
        int surplusLimitIndex;
        int monthIndex;
        @Bind(R.id.xyBank)
        Spinner xyBank;
        @Bind(R.id.xyLimit)
        ClearableEditTextWithIcon xyLimit;
        @Bind(R.id.xySurplusLimit)
        ClearableEditTextWithIcon xySurplusLimit;
        @Bind(R.id.xyTime)
        TextView xyTime;
        @Bind(R.id.xyMonth)
        ClearableEditTextWithIcon xyMonth;
        @Bind(R.id.xydkItemDel)
        ImageView xydkItemDel;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
