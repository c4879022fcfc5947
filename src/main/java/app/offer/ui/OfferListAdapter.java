/*
 * Adapts a list of OfferAdItem objects for a list widget, creating or reusing one OfferItemView
 * per row and binding the row's item to it. It also offers static factories for two state-based
 * background drawables and a text colour list. The list passed in is held by reference rather than
 * copied. getCount and getItem treat a null or empty list as holding no items.
 */
package app.offer.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfferListAdapter extends BaseAdapter  {
    static final String tag=OfferListAdapter.class.getSimpleName();
    Activity activity;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null.
     */
    private List mItems=new ArrayList();
    private OfferListHandler offerListViewHandler;
    
    public OfferListAdapter(Activity activity, List items,OfferListHandler offerListViewHandler) {
        this.activity = activity;
        this.mItems = items;
        this.offerListViewHandler=offerListViewHandler;
    }
    
    
    /**
     * StateListDrawable uses the first state set the view's states match, so order matters. An
     * enabled view gets pressed, then enabled+focused, then plain normal. The focused-only and
     * window-focused entries are reached only when the view is disabled, and the empty set catches
     * the rest.
     */
    public static StateListDrawable getButtonSelector() {
        StateListDrawable n = new StateListDrawable();

        ColorDrawable normal = new ColorDrawable(Color.parseColor("#FF133f15"));
        ColorDrawable pressed = new ColorDrawable(Color.parseColor("#FF6bb36f"));

        ColorDrawable a = new ColorDrawable(Color.parseColor("#FF6bb36f"));

        ColorDrawable d = new ColorDrawable(Color.parseColor("#FFF0E68C"));

        n.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
        n.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, a);
        n.addState(new int[] { android.R.attr.state_enabled }, normal);
        n.addState(new int[] { android.R.attr.state_focused }, a);

        n.addState(new int[] { android.R.attr.state_window_focused }, d);
        n.addState(new int[] {}, normal);
        return n;

    }
    

    /**
     * Same ordering as getButtonSelector, with white as normal and a single highlight colour for
     * pressed, focused and window-focused.
     */
    public static StateListDrawable getDrawableOfferListSelector() {
        StateListDrawable n = new StateListDrawable();

        ColorDrawable normal = new ColorDrawable(Color.WHITE);

        ColorDrawable pressed = new ColorDrawable(Color.parseColor("#FFF0E68C"));
        
        ColorDrawable a = new ColorDrawable(Color.parseColor("#FFF0E68C"));

        ColorDrawable d = new ColorDrawable(Color.parseColor("#FFF0E68C"));
        

        n.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
        n.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, a);
        n.addState(new int[] { android.R.attr.state_enabled }, normal);
        n.addState(new int[] { android.R.attr.state_focused }, a);

        n.addState(new int[] { android.R.attr.state_window_focused }, d);
        n.addState(new int[] {}, normal);


        return n;

    }
    
    
    /**
     * TextView 文字颜色选择器
     * 
     */
    public static ColorStateList getColorSelector() {
        
        int selectedColor=0xFFF0E68C;//"#FFF0E68C"
        int pressedColor=0xFFF0E68C;//"#FFF0E68C"
        int focusedColor=0xFFF0E68C;//"#FFF0E68C"
        int normalColor=Color.BLACK;//"#FF000000"

        // ColorStateList also takes the first matching row. The {0} row matches any state, because
        // a zero entry ends matching, so it acts as the default and must stay last.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_selected }, // selected
                new int[] { android.R.attr.state_pressed }, // pressed
                new int[] { android.R.attr.state_focused }, // focused
                new int[] { 0 } // default
        };

        // （注意：这里的颜色是8位，其中前两位是指透明度）
        int[] colors = new int[] {
                selectedColor,
                pressedColor,
                focusedColor,
                normalColor
        };

        return new ColorStateList(states, colors);

    }
    
    
    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never asked for one.
        if(mItems!=null&&!mItems.isEmpty())
        {
            return mItems.size(); 
        }
        
        return 0;
    }

    @Override
    public Object getItem(int position) {
        Object result=null;
        if(mItems!=null&&!mItems.isEmpty()){
            // Throws IndexOutOfBoundsException for a position outside the list.
            result=mItems.get(position);
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfferItemView itemView;
        // Reads mItems directly and casts, so every element must be an OfferAdItem.
        OfferAdItem ad=(OfferAdItem) mItems.get(position);
        
        // A recycled row is cast back safely because every row this adapter returns is an
        // OfferItemView.
        if (convertView == null) {
            itemView=new OfferItemView(this,activity,offerListViewHandler);
        } else {
            
            itemView=(OfferItemView) convertView;
        }
        
        
        // Binding runs for new and recycled rows alike, so a reused row never keeps the previous
        // item's data.
        itemView.bind(ad);

        return itemView;
    }

    

}
