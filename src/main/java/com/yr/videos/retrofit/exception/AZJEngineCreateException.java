package com.yr.videos.retrofit.exception;

/**
 *
 * @note 接口引擎创建失败
 */

public class AZJEngineCreateException extends Exception {
}
