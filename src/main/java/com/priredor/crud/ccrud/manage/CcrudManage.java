package com.priredor.crud.ccrud.manage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.priredor.crud.ccrud.entity.StorageType;
import com.priredor.crud.ccrud.service.CrudService;

/**
 * 存储管理：应用启动时 init，之后按存储类型取 CrudService（应用只用 SHAREPREFERENCE）。
 */
public class CcrudManage {
    private static final String SP_NAME = "ccrud_sp";
    private static CcrudManage instance;
    private Context context;
    private final StorageBuilder storageBuilder = new StorageBuilder();
    private CrudService spService;

    public static synchronized CcrudManage getInstance() {
        if (instance == null) {
            instance = new CcrudManage();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public StorageBuilder buildStorage() {
        return storageBuilder;
    }

    public synchronized CrudService getCrudService(StorageType storageType) {
        if (storageType != StorageType.SHAREPREFERENCE) {
            throw new UnsupportedOperationException("storage type not available: " + storageType);
        }
        if (spService == null) {
            spService = new SharePreferenceService();
        }
        return spService;
    }

    private class SharePreferenceService implements CrudService {
        private final Gson gson = new Gson();

        private SharedPreferences sp(String key) {
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }

        @Override
        public <T> void save(String key, T value) {
            SharedPreferences.Editor editor = sp(key).edit();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, gson.toJson(value));
            }
            editor.apply();
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T get(String key, T defValue) {
            Object value = sp(key).getAll().get(key);
            if (value == null) {
                return defValue;
            }
            // 数字按默认值的类型返回（如存的是 long、取时默认值是 int）
            if (value instanceof Number && defValue instanceof Number) {
                Number number = (Number) value;
                if (defValue instanceof Integer) {
                    value = number.intValue();
                } else if (defValue instanceof Long) {
                    value = number.longValue();
                } else if (defValue instanceof Float) {
                    value = number.floatValue();
                } else if (defValue instanceof Double) {
                    value = number.doubleValue();
                }
            }
            return (T) value;
        }

        @Override
        public <T> T get(String key, Class<T> cls, T defValue) {
            String json = sp(key).getString(key, null);
            return json == null ? defValue : gson.fromJson(json, cls);
        }
    }
}
