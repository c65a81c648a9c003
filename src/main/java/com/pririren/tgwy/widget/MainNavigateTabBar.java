/*
 * addTab inflates one tab view per fragment class and stores a ViewHolder both in the list and as
 * the view's tag. The first tab shown is chosen when the bar is attached; after that, clicks and
 * setCurrentSelectedTab go through select(). select() hides the other tabs' fragments, adds the
 * chosen tab's fragment the first time or shows it again later, commits at once, recolours every
 * tab and then notifies the listener. Fragments are looked up by tab title through the hosting
 * activity's support fragment manager, so the bar's context has to be a FragmentActivity.
 */
package com.pririren.tgwy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririren.tgwy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar of the main screens: one tab (icon, title, red dot) per fragment class. The
 * selected tab's fragment is shown in the container named by app:containerId, tagged with the
 * tab's title; the others are hidden. The first tab is selected when the bar is attached.
 */
public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {
    /**
     * A tab's position in this list equals its tabIndex, because both are set in addTab.
     */
    private final List<ViewHolder> viewHolders = new ArrayList<>();
    private final int containerId;
    private final int textColor;
    private final int selectedTextColor;
    /**
     * Null until the first selection.
     */
    private ViewHolder current;
    /**
     * The tab to select first when the bar is attached; it defaults to the first tab.
     */
    private int pendingIndex = 0;
    private OnTabSelectedListener tabSelectListener;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainNavigateTabBar);
        // With no containerId attribute this falls back to 0, which is then passed as the
        // container when fragments are added.
        containerId = a.getResourceId(R.styleable.MainNavigateTabBar_containerId, 0);
        textColor = a.getColor(R.styleable.MainNavigateTabBar_navigateTabTextColor, getResources().getColor(R.color.deep_gray));
        selectedTextColor = a.getColor(R.styleable.MainNavigateTabBar_navigateTabSelectedTextColor, getResources().getColor(R.color.color_blue));
        a.recycle();
    }

    public void addTab(Class<? extends Fragment> frameClass, TabParam tabParam) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_navigate_tab, this, false);
        ViewHolder holder = new ViewHolder();
        // The size before adding becomes the index, so tabs are numbered 0, 1, 2… in the order
        // they are added.
        holder.tabIndex = viewHolders.size();
        // The title is the fragment tag, so two tabs with the same title would resolve to one
        // fragment.
        holder.tag = tabParam.title;
        holder.fragmentClass = frameClass;
        holder.pageParam = tabParam;
        holder.tabIcon = view.findViewById(R.id.tab_icon);
        holder.tabTitle = view.findViewById(R.id.tab_title);
        holder.tabDot = view.findViewById(R.id.tab_dot);
        holder.tabIcon.setImageResource(tabParam.iconResId);
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextColor(textColor);
        view.setTag(holder);
        view.setOnClickListener(this);
        // Zero width with weight 1 gives every tab an equal share of the bar's width.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        addView(view, lp);
        viewHolders.add(holder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (current == null && !viewHolders.isEmpty()) {
            // The index is clamped to the last tab; tabs added after attaching do not trigger this
            // again, because current is already set.
            select(viewHolders.get(Math.min(pendingIndex, viewHolders.size() - 1)));
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab view's tag is the ViewHolder that addTab stored on it.
        select((ViewHolder) v.getTag());
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /** Selects the tab at index; before the bar is attached it becomes the first tab shown. */
    public void setCurrentSelectedTab(int index) {
        // An index outside the added tabs is ignored, and so is any call made before the tab has
        // been added.
        if (index < 0 || index >= viewHolders.size()) return;
        // Before attachment, the index is only recorded, and onAttachedToWindow selects it.
        if (!isAttachedToWindow()) {
            pendingIndex = index;
            return;
        }
        select(viewHolders.get(index));
    }

    public int getCurrentSelectedTab() {
        // Before any selection, the pending index is reported, so it matches what will be selected
        // first.
        return current == null ? pendingIndex : current.tabIndex;
    }

    /** The fragment of the tab with this title, once the tab has been shown. */
    public Fragment getFragmentByTag(String tag) {
        return fragmentManager().findFragmentByTag(tag);
    }

    public void showDot(int index) {
        if (index >= 0 && index < viewHolders.size()) viewHolders.get(index).tabDot.setVisibility(VISIBLE);
    }

    public void disMissDot(int index) {
        if (index >= 0 && index < viewHolders.size()) viewHolders.get(index).tabDot.setVisibility(GONE);
    }

    private FragmentManager fragmentManager() {
        // The cast throws ClassCastException when the bar's context is not a FragmentActivity.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    private void select(ViewHolder holder) {
        FragmentManager fm = fragmentManager();
        // Selecting the current tab again skips the transaction, but the listener below is still
        // called.
        if (current != holder) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (ViewHolder other : viewHolders) {
                Fragment fragment = fm.findFragmentByTag(other.tag);
                // Every other tab's visible fragment is hidden, including fragments the manager
                // restored under these tags.
                if (other != holder && fragment != null && !fragment.isHidden()) transaction.hide(fragment);
            }
            Fragment fragment = fm.findFragmentByTag(holder.tag);
            if (fragment == null) {
                // The fragment is created only on the tab's first selection, through its class's
                // no-argument constructor.
                fragment = Fragment.instantiate(getContext(), holder.fragmentClass.getName());
                transaction.add(containerId, fragment, holder.tag);
            } else {
                transaction.show(fragment);
            }
            // Now, so that the caller can reach the tab's fragment right after selecting it.
            transaction.commitNowAllowingStateLoss();
            for (ViewHolder h : viewHolders) {
                boolean selected = h == holder;
                // Every tab is restyled, so exactly one shows its selected icon and colour.
                h.tabIcon.setImageResource(selected ? h.pageParam.iconSelectedResId : h.pageParam.iconResId);
                h.tabTitle.setTextColor(selected ? selectedTextColor : textColor);
            }
            current = holder;
        }
        // This also runs when the tab was already selected, so the listener can treat a second tap
        // as a reselection.
        if (tabSelectListener != null) tabSelectListener.onTabSelected(holder);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }

    public static class ViewHolder {
        public String tag;
        public int tabIndex;
        public Class<? extends Fragment> fragmentClass;
        public TabParam pageParam;
        public ImageView tabIcon;
        public TextView tabTitle;
        public View tabDot;
    }

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }
}
