/*
 * Keeps one fragment from a list shown in a container and switches between them by index, either
 * through next() and last() or through presses on the StepView. currentIndex is the shared state.
 * Before any switch, flush() makes the fragment being left save its data. next() and last() also
 * move the StepView and the title. A StepView release sets the title itself and then calls
 * change().
 */
package com.norberen.financeteam.utils;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.norberen.financeteam.fragment.step.StepBaseFragment;
import com.norberen.financeteam.ui.order.StepView;

import java.util.ArrayList;

/**
 * 状态切换控制类
 * Fragment移动
 * Fragment各部件变化
 * Fragment数据储存到Cus
 * StepView状态变化
 */
public class StepManager {
    //arrayList_fragment
    private ArrayList<StepBaseFragment> fragments=null;
    //当前对应的下标
    private int currentIndex=0;

    /**
     * Witch STepView is clicked,will excute this function
     */

    private StepView.OnHitListener hitListener = new StepView.OnHitListener() {
        @Override
        public void onHit(int position) {
            // Pressing a step only previews it: the hint background is dimmed and that step's name
            // from nameArray is shown. Nothing switches until release.
            v_hint.setAlpha(0.5f);
            tv_hint.setText(nameArray[position]);
            tv_hint.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRelease(int position) {
            // The title is set before change(), so it updates even when change() returns false
            // because this step is already shown.
            tv_title.setText(nameArray[position]);
            change(position);
            tv_hint.setVisibility(View.GONE);
            v_hint.setAlpha(1f);
        }
    };
    //FragmentManager
    private FragmentManager mFM=null;
    //FragmentContainerId
    private int containerId;
    //StepView contorl
    private StepView sv;
    //On press hint
    private TextView tv_hint;
    //Title
    private TextView tv_title;
    //title list
    private String[] nameArray;
    //On press hint background
    private View v_hint;

    public StepManager(ArrayList<StepBaseFragment> fragments, FragmentManager fm, int containerId
            , StepView sv, TextView tv_hint, TextView tv_title, String[] nameArray, View v_hint){
        this.fragments=fragments;
        this.mFM=fm;
        this.containerId=containerId;
        this.sv=sv;
        this.tv_hint=tv_hint;
        this.tv_title=tv_title;
        this.nameArray=nameArray;
        this.v_hint=v_hint;
        // Needs a non-empty fragments list and a nameArray with an entry for every fragment,
        // because index 0 is shown at once and step positions index nameArray.
        sv.setOnHitListener(hitListener);
        //初始化第一个Fragment
        fm.beginTransaction().replace(containerId,this.fragments.get(0)).commit();
        tv_title.setText(nameArray[0]);
    }

    /**
     * 得到Fragment
     */
    public StepBaseFragment getCurrentFragment(){
        return this.fragments.get(this.currentIndex);
    }

    /**
     * change Fragment
     * @param index target index
     */
    public boolean change(int index){
        // Rejects the current index and anything outside 0..size-1, returning false with nothing
        // saved or replaced. Unlike next() and last(), it never touches the StepView or the title.
        if (index==this.currentIndex){
            return false;
        }

        if (index>this.fragments.size()-1){
            return false;
        }
        if (index<0){
            return false;
        }
        // flush() must run before currentIndex moves, so that the fragment being left, not the
        // target, saves its data.
        this.flush();
        this.currentIndex=index;
        this.mFM.beginTransaction().replace(this.containerId,this.fragments.get(this.currentIndex)).commit();
        return true;
    }

    /**
     * change next Fragment
     */

    public boolean next(){
        // At the last index this returns false and changes nothing. For example, with 4 fragments,
        // next() from index 3 fails.
        if ((this.currentIndex+1)>this.fragments.size()-1){
            return false;
        }
        this.flush();
        this.currentIndex++;
        this.mFM.beginTransaction().replace(this.containerId,this.fragments.get(this.currentIndex)).commit();
        this.sv.updateStep(currentIndex);
        this.tv_title.setText(this.nameArray[currentIndex]);
        return true;
    }

    /**
     * change last Fragment
     */

    public boolean last(){
        // At index 0 this returns false without saving anything.
        if ((this.currentIndex-1)<0){
            return false;
        }
        this.flush();
        this.currentIndex--;
        this.mFM.beginTransaction().replace(this.containerId,this.fragments.get(this.currentIndex)).commit();
        this.sv.updateStep(currentIndex);
        this.tv_title.setText(this.nameArray[currentIndex]);
        return true;

    }

    /**
     * Saving Data
     */

    public void flush(){
        this.fragments.get(this.currentIndex).saveData();
    }
}
