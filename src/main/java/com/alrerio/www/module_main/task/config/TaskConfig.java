package com.alrerio.www.module_main.task.config;

/**
 * 任务模块配置
 */
public interface TaskConfig extends TaskHttpConfig {
}
