/*
 * Models one expandable group of Child items carrying a function id, function name, an suId and a
 * checked state. The list passed to the full constructor is stored as is, so items added or
 * removed here also change the caller's list. The no-argument constructor leaves the list null;
 * getChildrenCount treats that as zero, while adding, removing and indexed access need a list to
 * be set first.
 */
package com.norberen.financeteam.bean;

import java.util.ArrayList;

public class GroupItem {
	/**
	 * Null after the no-argument constructor until setChildren supplies a list.
	 */
	private ArrayList<Child> children;
	private String funId, funName, suId;
	private boolean isChecked;

	public GroupItem(ArrayList<Child> children, String funId, String funName, String suId, boolean isChecked) {
		super();
		this.children = children;
		this.funId = funId;
		this.funName = funName;
		this.suId = suId;
		this.isChecked = isChecked;
	}

	public GroupItem() {
		super();
	}

	public boolean isChecked() {
		return isChecked;
	}

	public String getFunId() {
		return funId;
	}

	public void setFunId(String funId) {
		this.funId = funId;
	}

	public String getFunName() {
		return funName;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public String getSuId() {
		return suId;
	}

	public void setSuId(String suId) {
		this.suId = suId;
	}

	public ArrayList<Child> getChildren() {
		return children;
	}

	public void setChildren(ArrayList<Child> children) {
		this.children = children;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Flips the checked state, e.g. false becomes true and a second call restores false.
	 */
	public void toggle() {
		isChecked = !isChecked;
	}

	/**
	 * Returns the same value as isChecked().
	 */
	public boolean getChecked() {
		return isChecked;
	}

	public void addChildrenItem(Child cd) {
		// Requires a non-null children list; appends to the shared list reference.
		children.add(cd);
	}

	public void removeChildrenItem(Child cd) {
		// ArrayList.remove(Object) drops only the first element equal to cd and does nothing if
		// none matches.
		children.remove(cd);
	}

	public int getChildrenCount() {
		// Guards the null list so a group built with the no-argument constructor reports 0
		// children.
		if (null != children) {
			return children.size();
		}
		return 0;
	}

	public Child getChildItem(int i) {
		// Valid only for 0 to getChildrenCount()-1; any other index makes ArrayList throw
		// IndexOutOfBoundsException.
		return children.get(i);
	}

	@Override
	public String toString() {
		return "GroupItem{children=" + children + ", funId='" + funId + "', funName='" + funName + "', suId='" + suId
				+ "', isChecked=" + isChecked + "}";
	}

}
