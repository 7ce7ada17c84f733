/*
 * Mutable pair of an inflated header view and its layout resource id. The adapter finds headers by
 * this id and uses it as their view type.
 */
package com.calmeto.utils.adapter.recycler;

import android.view.View;

public class HeaderRes {
    private View mView;
    private int mLayoutRes;

    public HeaderRes(View mView, int mLayoutRes) {
        this.mView = mView;
        this.mLayoutRes = mLayoutRes;
    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public int getmLayoutRes() {
        return mLayoutRes;
    }

    public void setmLayoutRes(int mLayoutRes) {
        this.mLayoutRes = mLayoutRes;
    }
}
