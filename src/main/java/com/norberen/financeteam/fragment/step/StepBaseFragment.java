/*
 * Base for step pages: it inflates each subclass's layout and injects its annotated views with
 * xUtils. Once the host activity exists, it stores the StepActivity's OrderDetail in raw and calls
 * proView with it.
 */
package com.norberen.financeteam.fragment.step;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norberen.financeteam.activity.StepActivity;
import com.norberen.financeteam.bean.OrderDetail;
import com.norberen.financeteam.utils.AreaUtil;

import org.xutils.x;

public abstract class StepBaseFragment extends Fragment {

    protected AreaUtil areaUtil = new AreaUtil();
    protected OrderDetail raw;

    /**
     * The default saveData writes nothing, and the subclasses override it without calling it.
     */
    public void saveData() {
        if (raw == null) {
            return;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a StepActivity; raw is set before proView, so subclasses can read it
        // there.
        StepActivity parent = (StepActivity) this.getActivity();
        raw = parent.getOrderDetail();

        proView(raw);
    }

    protected abstract void proView(OrderDetail bean);
}
