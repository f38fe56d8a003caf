package com.zalvonor.pinkdudu;

/**
 * One row of the song list: the name of its image drawable, its title, its description and the
 * name of its raw song resource.
 */
public class DataList {

	private String image, title, desc, song;

	public DataList(String image, String title, String desc, String song) {
		this.image = image;
		this.title = title;
		this.desc = desc;
		this.song = song;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getSong() {
		return song;
	}
}
