/*
 * Feeds a list of loan products to a ListView, one row per ProductsBean, with an optional checkbox
 * per row for choosing products. When selection is on, getCount fills typeList with a Checked or
 * UnCheck entry per position, seeded from the ids in checkedItems. getView restores each checkbox
 * from that entry, and the checkbox listener writes user changes back both to typeList and to the
 * bean. The rest of getView copies bean fields into the row's text, picks a bank logo or a server
 * image, and shows or hides three flag icons.
 */
package com.norberen.financeteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norberen.financeteam.R;
import com.norberen.financeteam.bean.ProductsBean;
import com.norberen.financeteam.utils.Utils;
import com.norberen.financeteam.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import zccf.hchl.hchlclient.utils.HchlUtilsKt;

public class ProductsCtrlAdapter extends BaseAdapter {
    private List<ProductsBean> dataList;
    private Context context;
    private boolean flag = true;
    private boolean showSelect;
    private boolean showRadioBtn;
    /**
     * Ids of products to show as checked when their position first gets a typeList entry; later
     * checkbox changes are not written back here.
     */
    private ArrayList<String> checkedItems;
    private int checkedP = -1;

    public ProductsCtrlAdapter(List<ProductsBean> dataList, Context context, boolean showSelect, boolean showRadioBtn, ArrayList<String> checkedItems) {
        this.dataList = dataList;
        this.context = context;
        this.showSelect = showSelect;
        this.checkedItems = checkedItems;
        this.showRadioBtn = showRadioBtn;
    }

    /**
     * Appends entries only for positions from typeList.size() on, so positions already recorded
     * keep their current state. With 3 entries and 5 products, only positions 3 and 4 are added,
     * each Checked, with its bean marked checked, if its id is in checkedItems.
     */
    private void initData() {
        for (int i = typeList.size(); i < dataList.size(); i++) {
            ProductsBean productsBean = dataList.get(i);
            if (typeList.size() < dataList.size()) {
                if (checkedItems.contains(productsBean.getId())) {
                    productsBean.setChecked(true);
                    typeList.add(Type.Checked);
                } else {
                    typeList.add(Type.UnCheck);
                }
            }
        }
    }

    /**
     * Calling initData here makes typeList catch up with dataList whenever the count is asked for;
     * without showSelect, typeList stays empty.
     */
    @Override
    public int getCount() {
        if (showSelect)
            initData();
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (v == null) {
            v = View.inflate(context, R.layout.activity_product_control_listitem, null);
            holder = new ViewHolder(v);
            // Visibility is set only when a row view is made, which is enough because showSelect
            // is assigned only in the constructor.
            if (showSelect) {
                holder.prosSelect.setVisibility(View.VISIBLE);
            }
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final ProductsBean pb = dataList.get(position);

        // The listener is replaced before the checkbox state is restored below, so the setChecked
        // calls report to the current position rather than to the one the recycled view showed
        // before; those calls write back the same state they read.
        holder.prosSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    pb.setChecked(true);
                    typeList.set(position, Type.Checked);
                } else {
                    pb.setChecked(false);
                    typeList.set(position, Type.UnCheck);
                }
            }
        });

        // typeList is empty when selection is off, and this check skips the restore then; any
        // entry other than Checked leaves the box unchecked.
        if (typeList.size() > 0) {
            if (typeList.get(position) == Type.Checked) {
                holder.prosSelect.setChecked(true);
            } else if (typeList.get(position) == Type.UnCheck) {
                holder.prosSelect.setChecked(false);
            } else {
                holder.prosSelect.setChecked(false);
            }
        }

        /*将银行ID转换成对应的银行logo*/
        if (HchlUtilsKt.getBankLogo(pb.getBankId())==-1){
            // getBankLogo gives -1 when the bank id has no local logo. The product icon path is
            // then loaded from HOST plus "/webjrq365/photo" with Utils.imageOptions given the
            // default icon, and a null path shows the default icon directly.
            if (pb.getMechProIcon() != null) {
                x.image().bind(holder.prosPic,
                        HttpUtils.HOST + "/webjrq365/photo" + pb.getMechProIcon(),
                        Utils.imageOptions(false, R.drawable.ic_pro_def_icon));
            } else {
                holder.prosPic.setImageResource(R.drawable.ic_pro_def_icon);
            }
        }else {
            // Any other value is used as a drawable resource id for the bank.
            holder.prosPic.setImageResource(HchlUtilsKt.getBankLogo(pb.getBankId()));
        }


        holder.prosName.setText(pb.getMechProName());
        holder.prosType.setText(pb.getMechProType());
        // For example, a rate of 1.2 shows as "月利率:1.2%", days 3 and 7 as "3 - 7天放款", and cash 5
        // and 50 as "5 - 50万元".
        holder.prosRate.setText("月利率:" + pb.getTabInterestRate() + "%");
        holder.prosDay.setText(pb.getMinDay() + " - " + pb.getMaxDay() + "天放款");
        holder.prosCash.setText(pb.getMinCash() + " - " + pb.getMaxCash() + "万元");
        // Each flag sets both VISIBLE and GONE, so a recycled row never keeps the flag of the
        // product it showed before; a non-null ptpId shows the in flag and a non-null myPushId the
        // out flag.
        if (pb.getPtpId() != null) {
            holder.prosPushInFlag.setVisibility(View.VISIBLE); //委托
        } else {
            holder.prosPushInFlag.setVisibility(View.GONE);
        }
        if (pb.getMyPushId() != null) {
            holder.prosPushOutFlag.setVisibility(View.VISIBLE); //推送
        } else {
            holder.prosPushOutFlag.setVisibility(View.GONE);
        }
        // Calling equals on the literal keeps a null publicity_mech_id from throwing; only the
        // value "0" shows the official badge.
        if ("0".equals(pb.getPublicity_mech_id())) {
            holder.prosOfficial.setVisibility(View.VISIBLE);
        } else {
            holder.prosOfficial.setVisibility(View.GONE);
        }
        return v;
    }

    static class ViewHolder {
        @Bind(R.id.pros_pic)
        ImageView prosPic; //产品图标
        @Bind(R.id.pros_name)
        TextView prosName; //名称
        @Bind(R.id.pros_type)
        TextView prosType; //类型
        @Bind(R.id.pros_rate)
        TextView prosRate; //利率
        @Bind(R.id.pros_day)
        TextView prosDay;
        @Bind(R.id.pros_cash)
        TextView prosCash;
        @Bind(R.id.pros_select)
        CheckBox prosSelect; //选择框
        @Bind(R.id.pros_select_radio)
        RadioButton rb; //选择圆圈
        @Bind(R.id.pros_push_in_flag)
        ImageView prosPushInFlag; //委托标志
        @Bind(R.id.pros_push_out_flag)
        ImageView prosPushOutFlag;  //推送标志
        @Bind(R.id.pros_official)
        ImageView prosOfficial;  //官方认证标志


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Check state per list position, parallel to dataList by index; it is only appended to in
     * initData and changed in place by the checkbox listener.
     */
    private List<Type> typeList = new ArrayList<>();

}
