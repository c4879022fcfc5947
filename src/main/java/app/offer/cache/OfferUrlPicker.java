/*
 * Picks one web address at random, preferring a list fetched over HTTP and otherwise a built-in
 * list of five. pickUrl downloads a JSON array of objects and collects each object's "url" string.
 * It falls back to the fixed addresses when the download is empty, cannot be parsed before any
 * entry is read, or gives no entries. openOuPeng does not use pickUrl: it hands a runnable built
 * from the given context to SystemHelper.runInThread.
 */
package app.offer.cache;

import android.content.Context;

import com.android.common.android.util.SystemHelper;
import com.android.common.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title:OfferUrlPicker</p>
 * <p>Description:通过网络获取url</p>
 */
public class OfferUrlPicker {
   
	public static final String tag = OfferUrlPicker.class.getSimpleName();
	
    public static void openOuPeng(final Context context) {
		
        //启动线程，打开欧朋
        Runnable openOuPengRunnable=new OpenOuPengRunnable(context);
        SystemHelper.runInThread("openOuPengRunnable", openOuPengRunnable);
    	
	}
    
    public static String pickUrl() {

        // Stays null unless the response parses to a non-empty array, and the check below treats
        // null and empty the same way.
        List<String> urls = null;

        //从网络请求得到url
        String json=HttpHelper.get("http://zz.offers.example/upload/adapk/urls.data");
        if(json!=null&&json.length()>0){
            try {
                JSONArray jsonArray=new JSONArray(json);
                
                if(jsonArray.length()>0){
                    
                    urls=new ArrayList<String>();
                    
                    for(int i=0;i<jsonArray.length();i++){
                        // getJSONObject and getString throw JSONException when an element is not
                        // an object or has no "url". The loop then stops, but the entries added so
                        // far stay in urls and are still used if there is at least one.
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        String url=jsonObject.getString("url");
                        
                        urls.add(url);
                    }
                }
                
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        
        //如果没有得到网路数据
        if(urls==null||urls.isEmpty()){
            // This fallback runs whenever the remote list gave nothing, so size below is always at
            // least 1.
            urls=new ArrayList<String>();
            
            urls.add("http://apps.oupeng.com");
            urls.add("http://nav.oupeng.com");
            urls.add("http://ezine.oupeng.com");
            urls.add("http://read.oupeng.com");
            urls.add("http://shop.oupeng.com");
        }
        int size = urls.size();
        // Math.random() is in [0,1), so the cast gives an index from 0 to size-1. For example,
        // with the five fallbacks, 0.99 * 5 = 4.95 gives index 4. The wrap below subtracts size
        // only if the index ever reached size.
        int randomIndex = (int) (Math.random() * size);
        if (randomIndex >= size) {
            randomIndex -= size;
        }
        return urls.get(randomIndex);
    }
}
