/*
 * Request payload that uploads the inherited token, tagged by type as either TYPE_APP or
 * TYPE_LOCK, with an optional integer extract number.
 */
package com.quaremex.smartlock.bean.RequestBean;

import com.quaremex.smartlock.bean.BaseReqBean;

/**
 * <pre>
 *     desc   : 上传token的请求对象
 * </pre>
 */
public class ReqUploadTokenBean extends BaseReqBean {

    private int type; // 标记要上传的token的类型
    /**
     * Boxed Integer, so it stays null until set, and toString then prints extract=null.
     */
    private Integer extract; // 提取号
    /**
     * The setter does not check type against these two constants, and an unset type is 0, which
     * matches neither of them.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_LOCK = 2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getExtract() {
        return extract;
    }

    public void setExtract(Integer extract) {
        this.extract = extract;
    }

    @Override
    public String toString() {
        return "ReqUploadTokenBean{" +
                "token='" + token + '\'' +
                ", type=" + type +
                ", extract=" + extract +
                '}';
    }
}
