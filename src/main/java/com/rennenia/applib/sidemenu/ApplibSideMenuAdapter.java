/*
 * Adapts a SparseArray of side-menu items, keyed by menu id, to a list. List positions map to keys
 * in ascending key order. Each row view is inflated once and reused through a tag holder. A tap on
 * a row's text reports that item's key to onItemSideMenuClicked, which subclasses override. Adding
 * or removing items changes the shared array and refreshes the list.
 */
package com.rennenia.applib.sidemenu;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennenia.applib.R;

public class ApplibSideMenuAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private SparseArray<ApplibSideMenuItem> items;
    private Typeface font;


    public ApplibSideMenuAdapter(Activity activity, SparseArray<ApplibSideMenuItem> menuItems) {
        this.mInflater = activity.getLayoutInflater();
        font = Typeface.createFromAsset(activity.getAssets(), "Roboto-Regular.ttf");
        this.items = menuItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ApplibSideMenuItem getItem(int i) {
        // SparseArray keeps its keys sorted, so position i is the i-th smallest key: with keys {3,
        // 7}, position 1 gives the item stored under 7.
        return items.get(((int)items.keyAt(i)));
    }

    @Override
    public long getItemId(int i) {
        // The id is the menu key, not the position, so it stays with the item when other items are
        // removed.
        return items.keyAt(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        // A recycled row already holds its ViewHolder in its tag, so the lookups are skipped.
        if(view != null){
            holder = (ViewHolder) view.getTag();
        }else{
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.applib_sidemenu_item,viewGroup,false);
            holder.text = (TextView) view.findViewById(R.id.menu_elem_tv);
            holder.divider = view.findViewById(R.id.menu_elem_divider_layout);
            view.setTag(holder);
        }

        ApplibSideMenuItem item = getItem(i);

        holder.divider.setVisibility(item.itemHasSeparatorBelow ? View.VISIBLE : View.GONE);
        holder.text.setText(item.itemText);
        holder.text.setTextColor(item.itemTextColor);
        holder.text.setTypeface(font);

        holder.text.setCompoundDrawablesWithIntrinsicBounds(item.itemIcon,null,null,null);

        // A new listener is made on each bind, so the 1.5 s repeat guard starts fresh whenever the
        // row is rebound.
        holder.text.setOnClickListener(new OnMenuItemClickListener((int) getItemId(i)));

        return view;
    }


    private class ViewHolder{
        TextView text;
        View divider;
    }



    public void removeMenuItem(int menuItemId) {
        // Removes by key, not by position; a key that is not present leaves the array unchanged.
        items.remove(menuItemId);
        notifyDataSetChanged();
    }

    public void addMenuItem(int menuItemId, ApplibSideMenuItem applibSideMenuItem) {
        // An existing key has its item replaced rather than duplicated.
        items.put(menuItemId, applibSideMenuItem);
        notifyDataSetChanged();
    }



    private class OnMenuItemClickListener implements View.OnClickListener {

        private int menuId = -1;
        /**
         * Starting at -1 lets the first click always pass the time check.
         */
        private long lastClick = -1;


        OnMenuItemClickListener(int menuId) {
            this.menuId = menuId;
        }

        @Override
        public void onClick(View view) {

            // ignore repeated clicks within 1.5 s
            if(System.currentTimeMillis()-lastClick>1500){
                lastClick = System.currentTimeMillis();
                onItemSideMenuClicked(menuId);
            }
        }

    }

    /**
     * Empty hook; subclasses override it to react to a menu id.
     */
    public void onItemSideMenuClicked(int menuItemId) {};






}
