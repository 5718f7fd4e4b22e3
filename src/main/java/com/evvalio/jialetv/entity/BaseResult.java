/*
 * Base for server replies; isSuccess is true only when status is exactly "success", and false when
 * status is null.
 */
package com.evvalio.jialetv.entity;

import java.io.Serializable;

/**
 * 服务器返回结果基类
 */
public class BaseResult implements Serializable{

	private static final long serialVersionUID = 1L;
	public final static String SUCCESS_STATUS ="success";

	public String status;
    public String message;

    public boolean isSuccess(){
        return SUCCESS_STATUS.equals(status);
    }

}
