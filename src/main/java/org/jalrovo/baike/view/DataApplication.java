/*
 * Application object that keeps the current category and article in memory and writes each
 * non-null value to a file in internal storage, so the getters can restore them after the process
 * restarts.
 */
package org.jalrovo.baike.view;

import android.app.Application;

import com.android.common.util.FileUtil;

public class DataApplication extends Application {
	private Category currCatagory;
	private ArticleItem currArticle;

    public final Category getCurrCatagory() {
    	// The file is read only while the field is null; a null read leaves it null, and the next
    	// call tries again.
    	if(currCatagory == null){
    		String filePath = getDataFilePath("currCatagory.data");
    		Object catagoryObj = FileUtil.readObject(filePath);
    		if(catagoryObj!=null){
    			currCatagory = (Category)catagoryObj;
    		}
    	}
        return currCatagory;
    }

    public final void setCurrArticle(ArticleItem article) {
		this.currArticle = article;
		if(currArticle!=null){
			// The article is tagged with the in-memory category's id before saving; a category
			// that is held only on disk is not loaded for this.
			if(currCatagory!=null) {
				currArticle.setCategory(this.currCatagory.getId());
			}
			String filePath = getDataFilePath("currArticle.data");
			FileUtil.writeObject(currArticle, filePath);
		}
    }

    public final void setCurrCatagory(Category catagory) {
    	this.currCatagory = catagory;
		// Passing null clears memory but leaves the old file, so the next getCurrCatagory call
		// reloads the previous category.
		if(currCatagory!=null){
			String filePath = getDataFilePath("currCatagory.data");
			FileUtil.writeObject(currCatagory, filePath);
		}
    }

    public final ArticleItem getCurrArticle() {
    	if(currArticle == null){
    		String filePath = getDataFilePath("currArticle.data");
    		Object articleObj = FileUtil.readObject(filePath);
    		if(articleObj!=null){
    			currArticle = (ArticleItem)articleObj;
    		}
    	}
        return currArticle;
    }

    private String getDataFilePath(String fileName) {
        return FileUtil.joinPath(getFilesDir().getAbsolutePath(), fileName);
    }

}
