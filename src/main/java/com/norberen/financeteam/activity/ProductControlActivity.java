/*
 * Shows a paged list of products for the current user's mechId. Depending on flags from the
 * launching intent, it acts as a management screen, a product picker, or a list filtered to the
 * ids passed in checkedItem. onCreate reads the flags, sets the title and buttons, wires the list
 * with a load-more footer and starts the first fetch. getProducts resolves mechId, and loadData
 * requests one page, appends its rows to dataList and advances page. Scrolling to the footer
 * requests further pages while dataTotal exceeds the rows loaded. The loading flag keeps requests
 * from overlapping, and an OK result from a detail or add screen clears the list and reloads from
 * page zero.
 */
package com.norberen.financeteam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norberen.financeteam.App;
import com.norberen.financeteam.R;
import com.norberen.financeteam.adapter.ProductsCtrlAdapter;
import com.norberen.financeteam.bean.ProductsBean;
import com.norberen.financeteam.bean.User;
import com.norberen.financeteam.data.DataFactory;
import com.norberen.financeteam.ui.LoadingDialog;
import com.norberen.financeteam.utils.AreaUtil;
import com.norberen.financeteam.utils.HttpUtils;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品管理
 */
public class ProductControlActivity extends BaseActivity{

    @Bind(R.id.pro_ctrl_tv)
    TextView proCtrlTv;
    @Bind(R.id.pro_ctrl_tv1)
    TextView proCtrlTv1;
    @Bind(R.id.pro_ctrl_tv2)
    TextView proCtrlTv2;
    @Bind(R.id.pro_ctrl_add_per)
    ImageView proCtrlAddPer;
    private User u;
    private String mechId;
    private StringBuilder idSB;
    private StringBuilder nameSb;
    @Bind(R.id.pro_ctrl_lv)
    ListView proCtrlLv;
    @Bind(R.id.pro_ctrl_select_sure)
    ImageView proCtrlSelectSure;
    @Bind(com.rongeoa.rongeoa.changyin.R.id.tv_back)
    TextView tvBack;
    @Bind(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    /**
     * Zero-based page sent with each query; the int default makes the first request page 0, and it
     * advances only after a non-empty page and is reset by onActivityResult.
     */
    private int page;
    private String rows;
    /**
     * Total reported by the last response; the scroll listener compares it with the rows loaded to
     * decide whether another page exists.
     */
    private int dataTotal;
    private Intent intent;
    private ProductsBean pb;
    private LoadingDialog ld;
    private List<ProductsBean> dataList=new ArrayList<>();
    private ProductsCtrlAdapter pcaAdapter;
    private LinearLayout footView;
    /**
     * Mode flags copied from the launching intent in onCreate; showSelect or showRadioBtn turns
     * the screen into a picker, and taskPro filters rows to checkedItems.
     */
    private boolean updataPro=false,showSelect=false,showRadioBtn=false,taskPro=false,crmDetail=false,cra=false;
    private ArrayList<String> checkedItems =new ArrayList<>();
    private String checkedItemsString;
    /**
     * True from the start of loadData until onFinished, so the scroll listener cannot start a
     * second request while one is pending.
     */
    private boolean loading=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_control);
        ButterKnife.bind(this);
        intent=getIntent();
        updataPro=intent.getBooleanExtra("updatePro",false);
        showSelect=intent.getBooleanExtra("showSelect",false);
        showRadioBtn=intent.getBooleanExtra("CRMPro",false);
        taskPro=intent.getBooleanExtra("taskPro",false);
        cra=intent.getBooleanExtra("CRA",false);
        crmDetail=intent.getBooleanExtra("CRMDetail",false);
        // Replaces the field's empty list with the caller's list, or null when the extra is
        // absent; the adapter, the taskPro filter and the confirm button all use this reference.
        checkedItems=intent.getStringArrayListExtra("checkedItem");

        if (intent.getBooleanExtra("addPro",false)){
            proCtrlAddPer.setVisibility(View.VISIBLE);
        }
        if (showSelect||showRadioBtn){
            tvTitle.setText("选择产品");
            proCtrlSelectSure.setVisibility(View.VISIBLE);
        }else {
            if (taskPro){
                if (crmDetail){
                    tvTitle.setText("申请产品");
                }else if (cra){
                    tvTitle.setText("评估结果");
                }else {
                    tvTitle.setText("指定产品");
                }

            }else {
                // Only the management mode sets a page size; in every other mode rows stays null
                // and is passed to the query as null.
                rows="10";
                tvTitle.setText("产品管理");
            }
        }
        ld=new LoadingDialog(this,"加载中...");
        pcaAdapter=new ProductsCtrlAdapter(dataList,this,showSelect,showRadioBtn,checkedItems);
        footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.load_more, null);
        footView.setVisibility(View.GONE);
        // Added before setAdapter and not selectable, so the footer takes the last list position:
        // getCount() is the row count plus one, and tapping the footer fires no item click.
        proCtrlLv.addFooterView(footView, null, false);
        proCtrlLv.setAdapter(pcaAdapter);
        getProducts();

        //item点击监听
        proCtrlLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight onto dataList because the list has no header views and
                // the footer is not clickable.
                pb=dataList.get(position);
                intent=new Intent(ProductControlActivity.this,ProductDetailActivity.class);
                intent.putExtra("ProductsBean",pb);
                intent.putExtra("updatePro",updataPro);
                // Request code 0; onActivityResult reloads on any RESULT_OK whatever the code.
                startActivityForResult(intent, 0);
            }
        });

        //上拉加载更多
        proCtrlLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires once scrolling stops with the footer, at position getCount()-1, visible
                // and no request pending.
                if (!loading && scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // getCount()-1 is the number of rows loaded: with dataTotal 25 and 20 rows, 25
                    // > 20 fetches the next page, while with all 25 rows loaded the end message is
                    // shown instead.
                    if (dataTotal > view.getCount() - 1) {
                        footView.setVisibility(View.VISIBLE);
                        loadData();
                    } else {
                        footView.findViewById(com.rongeoa.rongeoa.changyin.R.id.progress).setVisibility(View.GONE);
                        ((TextView) footView.findViewById(R.id.tv)).setText("亲,没有更多数据了...");
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 获取产品
     */
    private void getProducts() {
        // With no user or no mechId no request is made and the dialog is not shown; a mechId found
        // by an earlier call is reused.
        u = DataFactory.getInstance().getUser();
        if (u!=null){
            mechId=u.getAuInfo().getJrq_mechanism_id();
        }
        if (mechId!=null){
            ld.show();
            loadData();
        }
    }

    private void loadData(){
        loading=true;
        String provinceID;
        String cityID;
        // City id 1 is sent as province "1" with no city; any other city sends its own id plus the
        // province AreaUtil maps it to.
        if (App.currentCityID==1){
            provinceID="1";
            cityID=null;
        }else{
            provinceID=""+ new AreaUtil().getProvinceIdByCityId(App.currentCityID);
            cityID=""+App.currentCityID;
        }
        HttpUtils.queryProducts2(mechId, page, rows,"",provinceID,cityID , null, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (s!=null){
                    // The response is parsed twice: once as a ProductsBean to read data.total, and
                    // once as raw JSON to walk data.rows item by item.
                    ProductsBean pb1 = JSONObject.parseObject(s, ProductsBean.class);
                    JSONArray array = JSON.parseObject(s).getJSONObject("data").getJSONArray("rows");
                    if (!array.isEmpty()) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject jo = array.getJSONObject(i);
                            if (jo != null) {
                                ProductsBean productsBean = JSONObject.parseObject(jo.toString(), ProductsBean.class);
                                // In taskPro mode only rows whose id appears in checkedItems are
                                // kept; a row is added once for each equal id in that list.
                                if (taskPro){
                                    for (String id:checkedItems){
                                        if (id.equals(productsBean.getId())){
                                            dataList.add(productsBean);
                                        }
                                    }
                                }else {
                                    dataList.add(productsBean);
                                }
                            }
                        }
                        // total and page change only when the page had rows; an empty page leaves
                        // page as it was and shows the empty-state text instead.
                        dataTotal=pb1.getData().getTotal();
                        page++;
                        pcaAdapter.notifyDataSetChanged();
                    }else {
                        proCtrlTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                proCtrlLv.setVisibility(View.GONE);
                proCtrlTv1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // With taskPro and nothing matched, crmDetail and cra each get their own message;
                // otherwise proCtrlTv2 shows whatever text it already holds.
                if (taskPro&&dataList.size()==0){
                    if (crmDetail){
                        proCtrlTv2.setText("申请的产品不存在或已经下架");
                    }else if (cra){
                        proCtrlTv2.setText("暂无可申请的贷款产品");
                    }
                    proCtrlTv2.setVisibility(View.VISIBLE);
                }
                loading=false;
                ld.dismiss();
            }
        });
    }


    @OnClick({com.rongeoa.rongeoa.changyin.R.id.tv_back, R.id.pro_ctrl_add_per, R.id.pro_ctrl_select_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.rongeoa.rongeoa.changyin.R.id.tv_back:
                finish();
                break;
            case R.id.pro_ctrl_add_per://添加
                intent=new Intent(this, ProductAddActivity.class);
                intent.putExtra("isAdd",true);
                startActivityForResult(intent,2);
                break;
            case R.id.pro_ctrl_select_sure:
                // Rebuilds the selection from each row's checked state, discarding the contents of
                // the list the caller passed in.
                idSB=new StringBuilder();
                nameSb=new StringBuilder();
                checkedItems.clear();
                for (ProductsBean p:dataList){
                    if (p.isChecked()){
                        checkedItems.add(p.getId());
                        idSB.append(p.getId()).append(",");
                        nameSb.append(p.getMechProName()).append("、");
                    }
                }
                // Drops the single trailing separator: ids a and b build "a,b," and become "a,b",
                // and with nothing checked both strings stay empty.
                if (idSB.length()>0){
                    idSB.replace(idSB.length()-1,idSB.length(),"");
                }
                if (nameSb.length()>0){
                    nameSb.replace(nameSb.length()-1,nameSb.length(),"");
                }
                // Returns ids joined by commas, names joined by 、 and the id list itself, under
                // the same checkedItem key this screen reads on start.
                intent = new Intent();
                intent.putExtra("idSB",idSB.toString());
                intent.putStringArrayListExtra("checkedItem",checkedItems);
                intent.putExtra("nameSB",nameSb.toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result discards the loaded pages and refetches from page 0; clearing and
        // notifying first keeps the adapter from showing old rows while the request runs.
        if (resultCode==RESULT_OK){
            dataList.clear();
            pcaAdapter.notifyDataSetChanged();
            page=0;
            dataTotal=0;
            getProducts();
        }
    }
}
