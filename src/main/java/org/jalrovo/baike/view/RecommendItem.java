/*
 * Data holder for one recommended app, built by RecommendLoadTask from each entry of the recommend
 * JSON list and shown through RecommendListAdapter. Score starts at 3 and isHot at 0, but every
 * item the task adds has both taken from the JSON, because a missing key aborts the parse. intro
 * and downNum stay null when an entry lacks them.
 */
package org.jalrovo.baike.view;

public final class RecommendItem {
	private int id;
    private String iconUrl;
    private String title;
    private String apkFileUrl;
    private int score = 3;
    /** 是否热门*/
    private int isHot = 0;

    /** 内容描述*/
    private String intro;

    /** apk的文件大小*/
    private String apkFileSize;
    
    private String downNum;
    
	public RecommendItem() {
		super();
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final int getId() {
		return id;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public final String getIconUrl() {
		return iconUrl;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return title;
	}

	public final void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public final void setIntro(String intro) {
		this.intro = intro;
	}

	public final String getIntro() {
		return intro;
	}

	public final void setApkFileSize(String apkFileSize) {
		this.apkFileSize = apkFileSize;
	}

	public final String getApkFileSize() {
		return apkFileSize;
	}

	public final void setApkFileUrl(String apkFileUrl) {
		this.apkFileUrl = apkFileUrl;
	}

	public final int getScore() {
		return score;
	}

	public final void setDownNum(String downNum) {
		this.downNum = downNum;
	}

	public final int getIsHot() {
		return isHot;
	}

}
