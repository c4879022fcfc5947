/*
 * List adapter that renders recommended apps from a raw List of RecommendItem, reusing rows
 * through a view holder. Each row shows converted title and intro text, a download figure derived
 * from the package size, an icon loaded from a local cache path or its URL, and a hot badge. A
 * loading placeholder is chosen once, in the constructor, from a checksum of the app's English
 * name.
 */
package org.jalrovo.baike.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.common.android.util.AppInfoHelper;
import com.android.common.android.util.ImageLoader;
import com.android.common.android.util.StorageUtils;
import com.android.common.util.FileUtil;
import com.android.common.util.LogUtils;
import com.android.common.util.UrlUtil;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter {
	Context context;
	Handler handler;
    private LayoutInflater inflater;
	private List recommendList;
	int loadingResId = 0;
    private final static String tag = "RecommendListAdapter";
    /**
     * Placeholder drawables indexed by initSrc; the chosen index must stay below this array's
     * length.
     */
    private int[] loadingResIds = new int[]{R.drawable.m_i_loading1,R.drawable.m_i_loading2,R.drawable.m_i_loading3};
    
    public RecommendListAdapter(Context context, Handler handler,
    		List recommendList) {
        inflater = LayoutInflater.from(context); 
        this.context = context;
        this.handler = handler; 
        this.recommendList = recommendList;
        initSrc();
    }

	static int getScoreResId(int score) {
		return R.drawable.score3;
	}

	
	 /**
	  * Folds a string to a small number: digits add their value, other characters add their char
	  * code, and any sum of 14 or more is folded again as its decimal string. Example "ab":
	  * 97+98=195, then "195" gives 15, then "15" gives 6. An empty string gives 0, a single digit
	  * gives its own value, and a null string throws NullPointerException. Each refold has a
	  * smaller digit sum, so the result ends below 14.
	  */
	 public int addAsciiToOneNum(String showStr){
	    	if(showStr.length()==0){ //子目录为空
	    		return 0;
	    	}
	    	if(showStr.length() == 1){
	    		//如果只有一个字母
	    		int oneAscii = showStr.charAt(0);//先求出这个字母对应的ascii码
	    		if(oneAscii >=48 && oneAscii <= 57){//说明是个数字
	    			return oneAscii-48;//返回这个值减去'0'的结果即可
	    		}else{//如果不是0到9之间的数字
	    			return addAsciiToOneNum(String.valueOf(oneAscii));//那么将这个字母转换成数字，再次计算
	    		}
	    	}else{
	    		int sum = 0;
	    		for(int i = 0;i < showStr.length();++i){
	    			int temp = showStr.charAt(i);
	    			if(temp >=48 && temp <= 57){//对子目录名里的数字
	        			sum += (temp-48);
	        			continue;//继续下一个循环
	        		}else{//对子目录里的字母
	        			sum += temp;//对数字进行累加
	        		}
	    		} 
	    		if(sum>="abcdefghijklmn".length()){
	    			return addAsciiToOneNum(String.valueOf(sum));
	    		}else{
	    			return sum;
	    		}
	    	}
	    }
	
    /**
     * A null list counts as empty, so no rows show before data arrives.
     */
    public int getCount() {
    	
        return recommendList == null ? 0 : recommendList.size();
    }

    public RecommendItem getItem(int position) {
        return (RecommendItem) recommendList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are inflated once and then reused through the holder stored as the view tag; every bind
     * still resets text, visibility and listeners, so a reused row shows no stale data.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
		LogUtils.d(tag, "getView-------position="+position);
    	RecommendViewHolder holder;
        if (convertView == null) {
            holder = new RecommendViewHolder();
            convertView = inflater.inflate(R.layout.recommend_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.itemTextTitle);
            holder.intro = (TextView) convertView.findViewById(R.id.itemTextIntro);
            holder.desc = (TextView) convertView.findViewById(R.id.itemTextDesc);
            holder.image = (ImageView) convertView.findViewById(R.id.itemImage);
            holder.score = (ImageView) convertView.findViewById(R.id.itemImageScore);
            holder.download = (ImageView) convertView.findViewById(R.id.itemImageDownload);
            holder.hot = (ImageView) convertView.findViewById(R.id.itemImageHot);
            convertView.setTag(holder);
            
            
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        RecommendItem item = getItem(position); 
        
        holder.title.setText(ReaderSettings.convertText(item.getTitle()));
        holder.intro.setText(ReaderSettings.convertText(item.getIntro()));
        // Long.parseLong throws NumberFormatException if the size string is not a plain integer.
        long apkFileSize = Long.parseLong(item.getApkFileSize());
        // The figure is 100/sqrt(size in millions), rounded to one decimal: 4,000,000 bytes gives
        // 4.0, then 50.0, and 3,000,000 gives 57.7. A size of 0 gives Infinity.
        float downloads = apkFileSize*1f/1000000f;
        downloads = (float)(100/Math.sqrt(downloads));
        downloads = Math.round(downloads*10f)/10f;   
        StringBuilder desc = new StringBuilder(downloads+ "万次下载").append("\t").append(FileUtil.formatSize(apkFileSize));
        holder.desc.setText(ReaderSettings.convertText(desc.toString()));
        
        String fileName = UrlUtil.getFileName(item.getIconUrl());
    	String imgFilePath = "";
		// External storage uses a per-app folder under baike; otherwise the path is relative to
		// internal storage without that prefix.
		if (StorageUtils.hasExternalStorage()) {
    		imgFilePath = StorageUtils.getExternalPath("baike/"+AppInfoHelper.getAppNameEn(context)+"/recommend/images/"+ fileName);
    	} else {
    		imgFilePath = StorageUtils.getInternalPath(context,"/recommend/images/"+ fileName);
    	}
		ImageLoader.load(holder.image, loadingResId, imgFilePath,
        		item.getIconUrl(), 
        		new RecommendImageListener(this,imgFilePath));
    	
        if(item.getIsHot()>0){
        	holder.hot.setVisibility(View.VISIBLE);
        }else{
        	holder.hot.setVisibility(View.GONE);
        }
        holder.score.setImageResource(getScoreResId(item.getScore())); 
        convertView.setFocusable(false);  
        // A new listener is made on each bind, so a reused row always acts on the item now at this
        // position.
        holder.download.setOnClickListener(new RecommendItemClickListener(this,item));
        return convertView;
    }

	public void initSrc(){
		int indexResId = addAsciiToOneNum(AppInfoHelper.getAppNameEn(context));
		// Results of addAsciiToOneNum run from 0 to 13, so values of 3 and up wrap; "ab" gives 6,
		// which becomes index 0.
		if(indexResId>=loadingResIds.length){
			indexResId = indexResId%loadingResIds.length;
		}
		this.loadingResId = loadingResIds[indexResId];
	}

	/**
	 * Only the reference changes; rows already drawn update after notifyDataSetChanged is called
	 * on this adapter.
	 */
	public void setRecommendList(List recommendList) {
		this.recommendList = recommendList;
	}
}
