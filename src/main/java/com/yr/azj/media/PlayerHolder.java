/*
 * Holds static, package-visible movie data and a video address for the player to read.
 */
package com.yr.azj.media;

import com.yr.videos.bean.MovieResult;

/**
 * 播放器提供数据类
 */
public class PlayerHolder {

    static MovieResult sMovieResult;

    static String sUrl = "http://v.kd1.qq.com/shg_321_1116_6X000000000000000000000000tulLh7.f620.mp4?dis_k=eede24c2daf0ff0aae2e1e0609df4156&dis_t=1539927334";


}
