/*
 * Serializable value object for one article's identifiers, text and image URLs, filled through
 * setters and read through final getters. ArticleItemClickListener pulls instances out of the
 * current category's children list, and ArticleListHandler stores the tapped one as the
 * application's current article before opening the article screen.
 */
package org.jalrovo.baike.view;

import java.io.Serializable;

public final class ArticleItem implements Serializable {
	private int id;
	private int category;
	/** 文章标题*/
	private String title;
	/** 小图片url*/
	private String coverUrl;
    /** 大图片url*/
    private String imageUrl;
    /** 简介*/
    private String summary;
    /** 内容 */
    private String content;
    
    
	public ArticleItem() {
		super();
	}
	
	public final void setId(int id) {
		this.id = id;
	}
	public final int getId() {
		return id;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getTitle() {
		return title;
	}
	public final void setCategory(int category) {
		this.category = category;
	}
	public final void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	public final String getCoverUrl() {
		return coverUrl;
	}
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	public final String getImageUrl() {
		return imageUrl;
	}
	public final void setContent(String content) {
		this.content = content;
	}

	public final String getSummary() {
		return summary;
	}

	public final String getContent() {
		return content;
	}
	

}
