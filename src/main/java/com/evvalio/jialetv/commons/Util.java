package com.evvalio.jialetv.commons;

import com.alibaba.fastjson.JSON;

public class Util {

    /**
     * The JSON text of an object, as requests send it in their body.
     */
    public static String objectToJson(Object object) {
        return JSON.toJSONString(object);
    }
}
