package com.melnono.oa.manage.entity.base;

import java.io.Serializable;

//网络请求封装基类
public class BaseRequest implements Serializable {
}
