package com.melriza.hdgjj.dao.tuijianmenu;

import java.io.Serializable;
import java.util.List;

/**
 * Either list is null when its key is absent, so check before iterating.
 */
public class Result implements Serializable{

	private List<Allmenu> allmenu;
	private List<RecommendMenu> recommendMenu;

	public void setAllmenu(List<Allmenu> allmenu){
		this.allmenu = allmenu;
	}

	public List<Allmenu> getAllmenu(){
		return allmenu;
	}

	public void setRecommendMenu(List<RecommendMenu> recommendMenu){
		this.recommendMenu = recommendMenu;
	}

	public List<RecommendMenu> getRecommendMenu(){
		return recommendMenu;
	}

}
