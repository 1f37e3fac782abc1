/*
 * ButterKnife binder for MainChatF: bind finds the three annotated views in the inflated layout
 * and casts them into the fragment's fields, and unbind clears those fields again.
 */
package com.norberen.financeteam.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.rong.imkit.R;

public class MainChatF$$ViewBinder<T extends MainChatF> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // tv_title is resolved with the RongIM library's R id, while the other two views use the
        // app's own R ids, matching the @Bind annotations in MainChatF.
        target.tv_title = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
                R.id.tv_title, "field 'tv_title'");
        target.titleLayout = finder.castView(
                (View) finder.findRequiredView(source, com.norberen.financeteam.R.id.chTitleLayout, "field 'titleLayout'"),
                com.norberen.financeteam.R.id.chTitleLayout, "field 'titleLayout'");
        target.toolBtn = finder.castView(
                (View)finder.findRequiredView(source, com.norberen.financeteam.R.id.iv_tool, "field 'toolBtn'"),
                com.norberen.financeteam.R.id.iv_tool, "field 'toolBtn'"
        );
    }


    @Override
    public void unbind(T target) {
        // Nulling the fields lets the destroyed view hierarchy be released while the fragment
        // object itself lives on.
        target.tv_title = null;
        target.titleLayout = null;
        target.toolBtn = null;
    }

}
