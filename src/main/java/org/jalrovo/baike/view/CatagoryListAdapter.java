/*
 * Feeds a ListView with categories, each row showing a converted name and an icon. The constructor
 * stores its inputs and calls initSrc, which turns the English app name into indices for a default
 * icon, a padding and a loading image. getView recycles rows through ViewHolder and shows the
 * category's asset icon when it has one, falling back to the default icon chosen by initSrc.
 */
package org.jalrovo.baike.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.util.IoUtils;
import com.android.common.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CatagoryListAdapter extends BaseAdapter {

	private static final String tag = "CatagoryListAdapter";
	
	private LayoutInflater inflater;
	private Context context;
	private Handler handler;

	private List catagoryList;

	private int padding = 0;
	private int iconResId = 0;
	private int[] icons = { R.drawable.ch001, R.drawable.ch002,
			R.drawable.ch003, R.drawable.ch004, R.drawable.ch005,
			R.drawable.ch006, R.drawable.ch007, R.drawable.ch008,
			R.drawable.ch009, R.drawable.ch010, R.drawable.ch011,
			R.drawable.ch012, R.drawable.ch013, R.drawable.ch014 };
	private int[] paddings = { 3, 4, 5, 6, 7, 8, 9, 10 };

	private int loadingResId = 0;
	private int[] loadingResIds = { R.drawable.m_i_loading1,
			R.drawable.m_i_loading2, R.drawable.m_i_loading3 };

	public CatagoryListAdapter(Context context, Handler handler, List catagoryList) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
		this.catagoryList = catagoryList;
		initSrc();
	}
	
	/**
	 * Folds a string to a value from 0 to 13. Digits add their value and other characters add
	 * their code, and the sum is folded again while it is 14 or more. A lone non-digit folds the
	 * text of its code instead, so "A" gives code 65, then 6+5=11.
	 */
	public int addAsciiToOneNum(String string) {
		if (string.length() == 0) {
			return 0;
		} else if (string.length() == 1) {
			char dd = string.charAt(0);
			if (dd >= 48 && dd <= 57) {
				return dd - 48;
			} else {
				return addAsciiToOneNum(String.valueOf((int) dd));
			}
		} else {
			int cc = 0;
			for (int i = 0; i < string.length(); i++) {
				char c = string.charAt(i);
				if (c >= 48 && c <= 57) {
					cc += (c - 48);
				} else {
					cc += c;
				}
			}

			if (cc < 14) {
				return cc;
			} else {
				return addAsciiToOneNum(String.valueOf(cc));
			}
		}
	}

	public int getCount() {
		// A null list counts as empty.
		return catagoryList == null ? 0 : catagoryList.size();
	}

	public Category getItem(int position) {
		// Entries must be Category objects, or this cast throws.
		return (Category) catagoryList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View convertView, ViewGroup arg2) {

		LogUtils.d(tag, "getView-------position="+index);
		
		InputStream is = null;
		
			ViewHolder holder;
			// Only new rows are inflated; recycled rows reuse the holder kept in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.catagory_list_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.itemImage);
				holder.title = (TextView) convertView.findViewById(R.id.itemText);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Category category = getItem(index);
			holder.title.setText(ReaderSettings.convertText(category.getName()));
			// A null or empty icon path falls back to the default icon from initSrc, so such a row
			// never shows a previous category's picture.
			if (category.getIcon() == null
					|| category.getIcon().isEmpty()) {
				holder.icon.setImageResource(iconResId);
			} else {
				try {
					is = context.getAssets().open(
							category.getIcon());
					if (is != null) {
						Drawable drawable = Drawable.createFromStream(is,
								"srcName");
						holder.icon.setImageDrawable(drawable);
					}
				} catch (IOException e) {
					 e.printStackTrace();
				} finally {
					IoUtils.closeQuietly(is);
				}
			}

		return convertView;

	}

	/**
	 * Picks the default icon, padding and loading image from the folded app name, a value from 0
	 * to 13. Icons use it directly, while padding wraps by 8 and the loading image by 3, so 11
	 * gives ch012, paddings[3]=6 and m_i_loading3.
	 */
	public void initSrc() {
		int ixu = addAsciiToOneNum(AppInfoHelper
				.getAppNameEn(this.context));
		int pxu = ixu;
		int lxu = ixu;
		if (ixu > icons.length) {
			ixu = ixu % icons.length;
		}
		iconResId = icons[ixu];
		if (pxu >= paddings.length) {
			pxu = pxu % paddings.length;
		}
		padding = paddings[pxu];

		if (lxu >= loadingResIds.length) {
			lxu = lxu % loadingResIds.length;
		}
		loadingResId = loadingResIds[lxu];

		LogUtils.d(tag,
				"CatagoryListAdapter-----------ixu=" + ixu + " , pxu="
						+ pxu);
	}

	/**
	 * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the list
	 * view.
	 */
	public void setCatagoryList(List catagoryList) {
		this.catagoryList = catagoryList;
	}

	
}
