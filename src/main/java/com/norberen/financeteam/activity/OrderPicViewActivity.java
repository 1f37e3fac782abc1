/*
 * Shows a list of order images full screen in a swipeable pager with zoom, pan and rotation, and
 * saves the current image to local storage on request. The URL list arrives as a JSON string
 * extra; empty entries are dropped, and the pager opens at the "index" extra. Image views are
 * built once per position, kept in viewMap and reused whenever the pager recreates that page. The
 * download action derives a file name from the image path and skips the download when that file
 * already exists.
 */
package com.norberen.financeteam.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.alibaba.fastjson.JSON;
import com.norberen.financeteam.R;
import com.norberen.financeteam.utils.FileUtils;
import com.norberen.financeteam.utils.HttpUtils;
import com.norberen.financeteam.utils.SimpleCallback;
import com.norberen.financeteam.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_picview1)
public class OrderPicViewActivity extends BaseActivity
{
    @ViewInject(R.id.vp_pic)
    private ViewPager vp_pic;

    /**
     * Holds only non-empty URLs, and the "index" extra applies to this filtered list. For example,
     * ["", "a", "b"] with index 1 opens "b".
     */
    private List<String> urlList = new ArrayList<>();

    /**
     * One cached view per position. destroyItem only detaches a view from the pager, so a page
     * that comes back reuses its loaded image and zoom state.
     */
    private HashMap<Integer,GestureImageView> viewMap = null;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStatusBarColor(0xff000000);
        x.view().inject(this);
        List<String> urls = JSON.parseArray(getIntent().getStringExtra("urlList"),String.class);
        for (String url : urls)
        {//处理空url
            if (!Utils.isNullOrEmpty(url))
            {
                urlList.add(url);
            }
        }
        viewMap = new HashMap<>(urlList.size());

        vp_pic.setAdapter(new PagerAdapter()
        {
            @Override public int getCount()
            {
                return urlList.size();
            }

            @Override public Object instantiateItem(ViewGroup container, int position)
            {
                Log.e("fuck","instantiateItem");
                GestureImageView v = viewMap.get(position);
                if(v == null)
                {
                    v = new GestureImageView(OrderPicViewActivity.this);
                    ImageOptions options1 = new ImageOptions.Builder()
                            .setFailureDrawableId(R.drawable.ic_img_load_fail)
                            .setImageScaleType(ImageView.ScaleType.MATRIX)
                            .build();
                    // The image URL is HOST plus "/webjrq365/photo" plus the path normalised by
                    // Utils.toNormal. Load failures show ic_img_load_fail.
                    x.image().bind(
                            v,
                            HttpUtils.HOST + "/webjrq365/photo"+Utils.toNormal(urlList.get(position)),
                            options1);

                    // Lets horizontal drags pass to the pager, so swiping still changes pages
                    // while an image is shown.
                    v.getController().enableScrollInViewPager(vp_pic);
                    // Adding some configurations
                    v.getController().getSettings()
                            .setMaxZoom(2f)
                            .setPanEnabled(true)
                            .setZoomEnabled(true)
                            .setDoubleTapEnabled(true)
                            .setRotationEnabled(true)
                            .setRestrictRotation(false)
                            .setOverscrollDistance(0f, 0f)
                            .setOverzoomFactor(2f)
                            .setFillViewport(false)
                            .setFitMethod(Settings.Fit.INSIDE)
                            .setGravity(Gravity.CENTER);
                    viewMap.put(position,v);
                }
                // Adding a cached view is possible because destroyItem removed it from the
                // container earlier.
                container.addView(v);
                return v;
            }

            @Override public void destroyItem(ViewGroup container, int position, Object object)
            {
                container.removeView((View) object);
            }

            @Override public boolean isViewFromObject(View view, Object object)
            {
                return view == object;
            }
        });

        // Applied after the adapter is set, so the requested page exists.
        vp_pic.setCurrentItem(getIntent().getIntExtra("index",0));
    }

    @Event(type = View.OnClickListener.class, value = {R.id.iv_download,R.id.tv_back})
    private void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_download:
                iconAnim(v);
                //保存到本地
                String urlPath = Utils.toNormal(urlList.get(vp_pic.getCurrentItem()));
                String fileNamePath = getFileName(urlPath);
                // An existing file is reported as a successful download without fetching it again.
                if(FileUtils.isPicExist(fileNamePath))
                {
                    Toast.makeText(OrderPicViewActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                }
                else//下载
                {
                    Log.e("fuck","图片存储地址："+FileUtils.getDownLoadPicFile().getAbsolutePath() +fileNamePath);
                    // Saves to the download picture folder, joined to the derived file name with a
                    // path separator.
                    HttpUtils.downLoadFile(
                            HttpUtils.HOST + "/webjrq365/photo"+ urlPath,
                            FileUtils.getDownLoadPicFile().getAbsolutePath() +File.separator+ fileNamePath,
                            new SimpleCallback<File>(){
                                @Override public void onSuccess(File result)
                                {
                                    Toast.makeText(OrderPicViewActivity.this, "下载成功", Toast.LENGTH_SHORT).show();
                                }

                                @Override public void onError(Throwable ex, boolean isOnCallback)
                                {
                                    Toast.makeText(OrderPicViewActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
    private void iconAnim(View v){
        // Shrinks the tapped icon to half size and back on both axes, using the animator's default
        // duration.
        ObjectAnimator dx = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("scaleX",1f,0.5f,1f),
                PropertyValuesHolder.ofFloat("scaleY",1f,0.5f,1f));
        dx.start();
    }
    /**
     * Returns the third segment of the path split on "/". For "/img/abc.jpg" the segments are "",
     * "img" and "abc.jpg", so the name is "abc.jpg". A path with fewer than three segments throws
     * an index exception.
     */
    private String getFileName(String name)
    {
        String[] s = name.split("/");
        return s[2];
    }
}
