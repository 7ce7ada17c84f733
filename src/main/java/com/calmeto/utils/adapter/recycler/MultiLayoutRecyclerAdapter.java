/*
 * Shows a data list with any number of header and footer views in one RecyclerView adapter.
 * Positions run headers first, then data, then footers. getItemCount sums the three lists, and
 * getRealPosition subtracts the header count to reach a data index. Headers and footers are
 * inflated once when added and stored in HeaderRes/FooterRes entries. getItemViewType turns their
 * layout ids into view types (negated for footers) and records them. onCreateViewHolder reads
 * those records to return the stored view. Data rows share one layout, the subclass binds them,
 * and grid and staggered layouts give headers and footers a full row.
 */
package com.calmeto.utils.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 使用规则
 * 1.第一个加的是header 后面依次增加 当使用设置上拉加载的时候
 * 第一个加      上拉加载的view
 * 第二个加      正常显示的view
 **/
public abstract class MultiLayoutRecyclerAdapter<T> extends RecyclerView.Adapter<MultiLayoutViewHolder> {
    private Context mContext;
    //三个数据源
    private List<T> mDatas = new ArrayList<>();

    //用来保存HeaderView的type类型
    private List<Integer> mHeaderViewTypes = new ArrayList<>();
    //用来保存FooterView的type类型
    private List<Integer> mFooterViewTypes = new ArrayList<>();


    /**
     * Headers in display order; header index i is adapter position i.
     */
    private List<HeaderRes> mHeaderViews = new ArrayList<>();

    /**
     * Footers in display order; the last footer sits at getItemCount() - 1.
     */
    private List<FooterRes> mFooterViews = new ArrayList<>();
    /**
     * Returned by the two lookup methods when no entry has the given layout id.
     */
    private final int NO_HAS = -1001;
    private final int HAS = -1002;
    //VIEW TYPED
    public static final int TYPE_NORMAL = 1;
    /**
     * Not part of any view type: a header's type is its layout id and a footer's the negated id,
     * so none equals TYPE_NORMAL (1) or another.
     */
    public static final int TYPE_FLAG = 1000;

    /**
     * Layout inflated for every data row.
     */
    private int layoutRes;
    /**
     * Optional; row clicks do nothing while this is null.
     */
    private AdapterItemClickListener mAdapterItemClickListener;

    public interface AdapterItemClickListener<T> {
        void adapterItemClick(T t, int position);     //点击事件
    }

    /**
     * The given list is kept by reference, so later changes to it show up in counts and binding.
     */
    public MultiLayoutRecyclerAdapter(int layoutRes, Context mContext, List<T> mDatas) {
        this.layoutRes = layoutRes;
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Called for data rows only. It receives the index into the data list, not the adapter
     * position.
     */
    public abstract void onBindBodyView(MultiLayoutViewHolder holder, T t, int position);

    /**
     * The layout id tells the subclass which header or footer is being bound.
     */
    public void onBindHeaderView(MultiLayoutViewHolder holder, int headerRes) {

    }

    public void onBinFooterView(MultiLayoutViewHolder holder, int footerRes) {

    }


    @Override
    public MultiLayoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //当矢头数组中包括有当前viewType的时候 那么就默认这个就是headerview布局
        if (mHeaderViewTypes.contains(viewType)) {
            //得到对于的type是那一个
            int headerIndex = isHasHeaderRes(viewType);
            //得到headerview
            View headerView = mHeaderViews.get(headerIndex).getmView();
            // The holder wraps the view inflated when the header was added, not a fresh inflation,
            // so that view's state carries over between binds.
            return new MultiLayoutViewHolder(mContext, headerView);
        }

        if (mFooterViewTypes.contains(viewType)) {
            //得到对于的type是那一个
            int footerIndex = isHasFooterRes(-viewType);
            //得到footerview
            View footerView = mFooterViews.get(footerIndex).getmView();
            return new MultiLayoutViewHolder(mContext, footerView);
        }

        // Any other type is a data row. It is inflated with the parent for layout params but not
        // attached to it.
        return new MultiLayoutViewHolder(mContext, LayoutInflater.from(mContext).inflate(layoutRes,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MultiLayoutViewHolder holder, int position) {
        //先处理头部
        if (isHeaderPosition(position)) {
            // Header positions equal header indices, so position is used directly.
            HeaderRes headerRes = mHeaderViews.get(position);
            onBindHeaderView(holder, headerRes.getmLayoutRes());
            return;
        }

        if (isFooterPosition(position)) {
            // The footer index is the position minus the first footer position. With 2 headers, 5
            // data items and 2 footers there are 9 items, and position 8 maps to footer 8 - 7 = 1.
            FooterRes footerRes = mFooterViews.get(position - (getItemCount() - mFooterViews.size()));
            onBinFooterView(holder, footerRes.getmLayoutRes());
            return;
        }

        //这里先除去headerView的位置
        int realPosition = getRealPosition(position);
        // Leaves the holder unbound when the computed index falls outside mDatas.
        if (realPosition >= mDatas.size()) {
            return;
        }
        final T data = mDatas.get(realPosition);
        onBindBodyView(holder, data, realPosition);
        // The click reports the adapter position captured at bind time, while onBindBodyView gets
        // the data index. With two headers, data item 0 is reported as position 2.
        final int finalPosition = position;
        // Set on the whole row view at each bind, replacing the listener from an earlier bind of
        // this holder.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapterItemClickListener != null) {
                    mAdapterItemClickListener.adapterItemClick(data, finalPosition);
                }
            }
        });
    }

    /**
     * 设置列表事件监听 item点击事件
     *
     * @param mAdapterItemClickListener
     */
    public void setmAdapterItemClickListener(AdapterItemClickListener mAdapterItemClickListener) {
        this.mAdapterItemClickListener = mAdapterItemClickListener;
    }

    /**
     * 返回在不加入头部和尾部之前 原本的position
     *
     * @param position 原本的头部+尾部的position
     * @return 原本的position
     */
    private int getRealPosition(int position) {
        // For example, with three headers, position 3 is data index 0.
        return position - mHeaderViews.size();
    }

    /**
     * 是否位于底部的position
     *
     * @param position 是否位于底部的position
     */
    private boolean isFooterPosition(int position) {
        // True for the last mFooterViews.size() positions. With 9 items and 2 footers, that is
        // positions 7 and 8.
        return mFooterViews.size() > 0 && position >= getItemCount() - mFooterViews.size() && position < getItemCount();

    }

    /**
     * 是否位于头部的position
     *
     * @param position 是否位于头部的position
     */
    private boolean isHeaderPosition(int position) {
        return mHeaderViews.size() > 0 && position < mHeaderViews.size();
    }


    @Override
    public int getItemCount() {
        //总共的大小 = 原始数据的size + header数据 + footer数据
        return mDatas.size() + mHeaderViews.size() + mFooterViews.size();
    }

    /**
     * A header's type is its layout id and a footer's the negated id, so a cached holder only ever
     * serves the view it wraps; onCreateViewHolder looks the id back up.
     */
    @Override
    public int getItemViewType(int position) {
        //当前位置是否是头部
        if (mHeaderViews.size() > 0 && position < mHeaderViews.size()) {
            //保留下这个Type t会根据t的值来动态创造一个viewholder
            mHeaderViewTypes.add(mHeaderViews.get(position).getmLayoutRes());
            return mHeaderViews.get(position).getmLayoutRes();
        }
        //当前位置是否是底部
        if (mFooterViews.size() > 0 && position >= getItemCount() - mFooterViews.size() && position < getItemCount()) {
            //保留下这个Type t会根据t的值来动态创造一个viewholder
            int footerRes = mFooterViews.get(position - (getItemCount() - mFooterViews.size())).getmLayoutRes();
            mFooterViewTypes.add(-footerRes);
            return -footerRes;
        }
        // All data rows share one type, matching the single layoutRes.
        return TYPE_NORMAL;
    }

    public void addHeaderView(int layoutRes) {
        //这里需要判断是否已经包含了这样一个header了
        if (isHasHeaderRes(layoutRes) != NO_HAS) {
            return;
        }
        // Inflated without a parent, so layout params are set by hand: full width, height wrapping
        // the content.
        View headerView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        HeaderRes headerRes = new HeaderRes(headerView, layoutRes);
        mHeaderViews.add(headerRes);
    }

    /**
     * Same as addHeaderView, except the view asks for full height as well. It shares the header
     * list and the duplicate check.
     */
    public void addStateView(int layoutRes) {
        //这里需要判断是否已经包含了这样一个header了
        if (isHasHeaderRes(layoutRes) != NO_HAS) {
            return;
        }
        View headerView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        HeaderRes headerRes = new HeaderRes(headerView, layoutRes);
        mHeaderViews.add(headerRes);
    }

    public void addFooterView(int layoutRes) {
        // A layout id of -1 is treated as "no footer" and ignored.
        if (layoutRes == -1) {
            return;
        }
        //这里需要判断是否已经包含了这样一个footer了
        if (isHasFooterRes(layoutRes) != NO_HAS) {
            return;
        }
        View footerView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FooterRes footerRes = new FooterRes(footerView, layoutRes);
        mFooterViews.add(footerRes);
    }

    public void removeFooterView(int layoutRes) {
        if (layoutRes == -1) {
            return;
        }
        int index = isHasFooterRes(layoutRes);
        if (index == NO_HAS) {
            return;
        }
        mFooterViews.remove(mFooterViews.get(index));
        // getItemViewType records the type each time it runs, so removeAll drops every copy of the
        // negated id.
        mFooterViewTypes.removeAll(Collections.singleton(-layoutRes));
    }

    public void removeHeaderView(int layoutRes) {
        int index = isHasHeaderRes(layoutRes);
        if (index == NO_HAS) {
            return;
        }
        // Removes the first header with this id; the add methods' duplicate check means there is
        // at most one.
        mHeaderViews.remove(mHeaderViews.get(index));
        mHeaderViewTypes.removeAll(Collections.singleton(layoutRes));
    }

    /**
     * 是否包含了相同的header resource
     *
     * @param layoutRes layout res
     * @return yes has no not has
     */
    private int isHasHeaderRes(int layoutRes) {
        // Returns the index of the first entry with this layout id, or NO_HAS. It serves both as
        // the duplicate check and as the lookup from id to index.
        for (int i = 0; i < mHeaderViews.size(); i++) {
            if (mHeaderViews.get(i).getmLayoutRes() == layoutRes) {
                return i;
            }
        }
        return NO_HAS;
    }

    /**
     * 是否包含了相同的footer resource
     *
     * @param layoutRes layout res
     * @return yes has no not has
     */
    private int isHasFooterRes(int layoutRes) {
        // Same lookup as isHasHeaderRes, over the footer list.
        for (int i = 0; i < mFooterViews.size(); i++) {
            if (mFooterViews.get(i).getmLayoutRes() == layoutRes) {
                return i;
            }
        }
        return NO_HAS;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        // Only a grid manager set before the adapter is attached gets the span lookup. With 3
        // columns, a header takes 3 spans and a data row 1.
        if (mLayoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) mLayoutManager;
            //当是网格布局模式时对头部和尾部的处理
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //当前位置是头部或者尾部的时候占据所有的列
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    //当前位置是正常显示内容的时候占据一列
                    return 1;
                }
            });
        }
    }

    /**
     * 瀑布流布局下让头部和尾部占满整行
     *
     * @param holder 当前的viewholder
     */
    @Override
    public void onViewAttachedToWindow(MultiLayoutViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        //获取当前的子view
        ViewGroup.LayoutParams params = holder.mItemView.getLayoutParams();
        // Staggered layouts have no span lookup, so full span is set on each view as it appears.
        // It is set back to false for data rows because holders are recycled.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            //当前position是头部或者尾部 占据所有列中
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
            p.setFullSpan(isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()));
        }
    }

}
