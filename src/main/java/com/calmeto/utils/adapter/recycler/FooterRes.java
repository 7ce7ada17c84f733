/*
 * Mutable pair of an inflated footer view and its layout resource id. The adapter finds footers by
 * this id and derives their view type from it.
 */
package com.calmeto.utils.adapter.recycler;

import android.view.View;

public class FooterRes {
    private View mView;
    private int mLayoutRes;

    public FooterRes(View mView, int mLayoutRes) {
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
