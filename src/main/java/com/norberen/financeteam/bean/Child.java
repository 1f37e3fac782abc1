/*
 * Holds one selectable permission function. The id, name and parent id are fixed by the
 * constructor, and only the checked flag can change later, through setChecked.
 */
package com.norberen.financeteam.bean;

/**
 * A permission function under a GroupItem.
 */
public class Child {
	private String funId, funName, superiorId;
	private boolean isChecked;

	public Child(String funId, String funName, String superiorId, boolean isChecked) {
		this.funId = funId;
		this.funName = funName;
		this.superiorId = superiorId;
		this.isChecked = isChecked;
	}

	public String getFunId() {
		return funId;
	}

	public String getFunName() {
		return funName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
