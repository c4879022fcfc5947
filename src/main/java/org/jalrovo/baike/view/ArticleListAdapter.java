/*
 * Feeds a ListView with the articles of one category, binding each row's title, intro text,
 * optional asset image and a read mark. The constructor stores the context, handler, category and
 * list, then calls initSrc, which turns the English app name into indices for an icon, a padding
 * and a loading image. getView recycles rows through ArticleViewHolder and fills each one from the
 * ArticleItem at that position. It then checks local storage for a non-empty cached HTML file of
 * the article to decide whether the read mark shows.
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
import com.android.common.android.util.DisplayUtil;
import com.android.common.android.util.StorageUtils;
import com.android.common.util.DrawableUtil;
import com.android.common.util.FileUtil;
import com.android.common.util.IoUtils;
import com.android.common.util.LogUtils;
import com.android.common.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

	private static final String tag = "ArticleListAdapter";
	
	private LayoutInflater inflater;
	private Context context;
	private Handler handler;

	private Category catagory;
	private List articleList;

	private int padding = 0;
	private int iconResId = 0;
	/**
	 * Fourteen icons, one for each value from 0 to 13 that addAsciiToOneNum can return, so initSrc
	 * indexes this array without leaving its bounds.
	 */
	private int[] icons = { R.drawable.ch001, R.drawable.ch002,
			R.drawable.ch003, R.drawable.ch004, R.drawable.ch005,
			R.drawable.ch006, R.drawable.ch007, R.drawable.ch008,
			R.drawable.ch009, R.drawable.ch010, R.drawable.ch011,
			R.drawable.ch012, R.drawable.ch013, R.drawable.ch014 };
	private int[] paddings = { 3, 4, 5, 6, 7, 8, 9, 10 };

	private int loadingResId = 0;
	private int[] loadingResIds = { R.drawable.m_i_loading1,
			R.drawable.m_i_loading2, R.drawable.m_i_loading3 };

	public ArticleListAdapter(Context context, Handler handler, Category catagory, List articleList) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.handler = handler;
		
		this.catagory = catagory;
		this.articleList = articleList;
		initSrc();
	}
	
	/**
	 * Folds a string into a small number. Digits add their value and other characters add their
	 * char code, and the sum is folded again on its decimal text while it is 14 or more. A lone
	 * non-digit is replaced by the text of its code, and an empty string gives 0, so results run
	 * from 0 to 13. Example: "ab" gives 97+98=195, then 1+9+5=15, then 1+5=6.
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
		// A null list counts as empty, so the list shows no rows instead of failing.
		return articleList == null ? 0 : articleList.size();
	}

	public ArticleItem getItem(int position) {
		// Entries are cast to ArticleItem, so the list must hold only ArticleItem objects.
		return (ArticleItem) articleList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int index, View convertView, ViewGroup arg2) {

		LogUtils.d(tag, "getView-------position="+index);
		
		InputStream is = null;
		ArticleViewHolder holder;
		// Only a fresh row is inflated and has its child views looked up; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new ArticleViewHolder();
			convertView = inflater.inflate(R.layout.article_list_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.itemImage);
			holder.title = (TextView) convertView.findViewById(R.id.itemText);
			holder.intro = (TextView) convertView.findViewById(R.id.itemTextIntro);
			holder.readMark = (ImageView) convertView.findViewById(R.id.itemImageReaded);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}
		
		//设置数据
		ArticleItem article = getItem(index);
		holder.title.setText(ReaderSettings.convertText(article.getTitle()));
		// The intro line shows the cover URL text when present and is cleared otherwise, so a
		// recycled row does not keep the previous article's text.
		if (StringUtil.isNotEmpty(article.getCoverUrl())) {
			holder.intro.setText(ReaderSettings.convertText(article.getCoverUrl()));
		} else {
			holder.intro.setText("");
		}
		// The content field is used as an asset path. With none, the image is hidden; otherwise
		// the asset is opened, decoded and resized through DrawableUtil to 120 dp converted to
		// pixels.
		if (StringUtil.isEmpty(article.getContent())) {
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
			try {
				LogUtils.d(tag,"-------article.getContent()=" + article.getContent());
				is = context.getAssets().open(article.getContent());
				if (is != null) {
					Drawable drawable = Drawable.createFromStream(is,
							"srcName");
					Drawable bitmapDrawable = DrawableUtil
							.resize(drawable,
									DisplayUtil.dipToPx(context, 120));
					holder.icon.setImageDrawable(bitmapDrawable);
					drawable.setCallback(null);
				}
			} catch (IOException e) {
				 // A missing or unreadable asset only prints the stack trace, and the row keeps
				 // whatever image it had. The stream is closed in finally either way.
				 e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(is);
			}
		}
		
		//是否已读
		String rootDir = null;
		// The cache root is a per-app folder on external storage when there is one, else the
		// internal cata folder. The file checked is root/categoryId/articleId/articleId.html, so
		// category 3, article 12 gives 3/12/12.html.
		if (StorageUtils.hasExternalStorage()) {
			rootDir = StorageUtils.getExternalPath("baike/"+AppInfoHelper.getAppNameEn(context)+"/cata");
		} else {
			rootDir = StorageUtils.getInternalPath(context, "cata");
		}
		String relDir = catagory.getId()+"/"+article.getId();
		String fileName = article.getId() + ".html";
		String filePath = FileUtil.joinPath(rootDir , relDir +"/"+fileName);

		File cacheFile = new File(filePath);
		// A missing or zero-length file counts as unread and hides the mark; any non-empty cached
		// file shows it.
		if (!cacheFile.exists() || cacheFile.length() == 0) {
			//未缓存
			holder.readMark.setVisibility(View.GONE);
		} else {
			//已缓存
			holder.readMark.setVisibility(View.VISIBLE);
		}

		return convertView;

	}

	/**
	 * Maps the app's English name to an icon, a padding and a loading image using the 0 to 13
	 * value from addAsciiToOneNum. Icons use that value directly, while the padding and loading
	 * indices wrap with modulo 8 and 3. For example, 10 picks ch011, paddings[2]=5 and
	 * m_i_loading2.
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
	 * Replaces the backing list without calling notifyDataSetChanged; a null list makes getCount
	 * return 0.
	 */
	public void setArticleList(List articleList) {
		this.articleList = articleList;
	}

	
}
