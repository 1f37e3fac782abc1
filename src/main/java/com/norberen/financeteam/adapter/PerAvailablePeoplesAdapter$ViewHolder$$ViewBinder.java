/*
 * Connects the three view fields of PerAvailablePeoplesAdapter.ViewHolder to the views under
 * source that have matching ids, casting each view to its field's type; unbind clears the same
 * three fields.
 */
package com.norberen.financeteam.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norberen.financeteam.R;
import com.norberen.financeteam.ui.RoundRectImageView;

public class PerAvailablePeoplesAdapter$ViewHolder$$ViewBinder<T extends PerAvailablePeoplesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // ButterKnife puts the quoted field description in its error if the view is missing or of
        // another type.
        target.addOrShowPeople = (RoundRectImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_or_show_people, "field 'addOrShowPeople'"), R.id.add_or_show_people, "field 'addOrShowPeople'");
        target.addOrShowPeopleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_or_show_people_name, "field 'addOrShowPeopleName'"), R.id.add_or_show_people_name, "field 'addOrShowPeopleName'");
        target.addOrShowPeopleDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_or_show_people_delete, "field 'addOrShowPeopleDelete'"), R.id.add_or_show_people_delete, "field 'addOrShowPeopleDelete'");
    }

    @Override
    public void unbind(T target) {
        target.addOrShowPeople = null;
        target.addOrShowPeopleName = null;
        target.addOrShowPeopleDelete = null;
    }
}
